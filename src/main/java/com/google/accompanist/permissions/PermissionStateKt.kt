package com.google.accompanist.permissions

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Remembers a [PermissionState] that can be hoisted to control and observe permission status changes.
 *
 * @param permission the permission to control and observe
 * @param onPermissionResult a lambda that will be invoked when the user acts on the permission
 * request prompt.
 */
@Composable
fun rememberPermissionState(
    permission: String,
    onPermissionResult: (Boolean) -> Unit = DefaultOnResultLambda
): PermissionState {
    // Context of the app
    val context = LocalContext.current

    // As we need the Activity to get the permission status, we keep track of it here
    val permissionState: PermissionStateImpl = remember(permission) {
        // Keep asking for the activity context until we find one
        var innerContext = context
        // Unwraps ContextWrapper layers until an Activity is reached. A context that is neither an
        // Activity nor a wrapper ends the search with an exception.
        while (innerContext !is Activity) {
            if (innerContext is ContextWrapper) {
                innerContext = innerContext.baseContext
            } else {
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
        }
        // Keyed on permission only, so a new context for the same permission keeps this instance.
        PermissionStateImpl(
            permission,
            context, // used to check whether the permission is granted
            innerContext // shouldShowRationale works with an activity context
        )
    }

    PermissionsUtil(permissionState)

    // Updates the state before passing the result on to onPermissionResult
    val onResult = remember(permissionState, onPermissionResult) {
        PermissionResultLambda(permissionState, onPermissionResult)
    }

    // Request results arrive through onResult, which refreshes status before calling
    // onPermissionResult.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult
    )

    // The keys restart the effect whenever the state instance or the launcher changes.
    DisposableEffect(permissionState, launcher) {
        PermissionDisposableEffectLambda(permissionState, launcher)(this)
    }

    return permissionState
}
