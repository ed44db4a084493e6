package com.google.accompanist.permissions

/**
 * Represents the state of a permission. These states are observable,
 * which will result in [Composables][Composable] recomposing.
 *
 * Get a remembered state by using [rememberPermissionState]
 */
interface PermissionState {
    /**
     * Represents the status of the permission
     */
    val status: PermissionStatus
}
