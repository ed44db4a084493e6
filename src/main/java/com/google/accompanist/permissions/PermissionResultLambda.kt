package com.google.accompanist.permissions

/**
 * Callback handed to the launcher. The state is refreshed before the caller's callback sees the
 * result.
 */
internal class PermissionResultLambda(
    private val permissionState: PermissionStateImpl,
    private val onResult: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Explicitly update state in Compose before calling onResult
        permissionState.updateStatus()
        // Invoke the passed in callback to pass
        // the result back to the call site.
        onResult(granted)
    }
}
