package com.google.accompanist.permissions

/**
 * Represents the status of a permission state.
 *
 * The only implementations of this are:
 * - [PermissionStatus.Granted] - the permission has been granted
 * - [PermissionStatus.Denied] - the permission has been denied
 */
sealed interface PermissionStatus {

    /**
     * Represents the "granted" state for a permission
     */
    object Granted : PermissionStatus

    /**
     * Represents the "denied" state for a permission
     *
     * @param shouldShowRationale true when the UI should show a rationale,
     * which may happen if a permission has been denied.
     */
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
