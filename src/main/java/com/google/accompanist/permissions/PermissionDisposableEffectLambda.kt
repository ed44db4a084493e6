/*
 * Builds the result of a Compose DisposableEffect for a permission state: each invocation returns
 * a new PermissionStateDisposable wrapping that state, whatever scope is passed in.
 */
package com.google.accompanist.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class PermissionDisposableEffectLambda(
    private val permissionState: PermissionStateImpl,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PermissionStateDisposable(permissionState)
    }
}
