/*
 * Disposable effect result that holds a permission state; disposing it leaves that state
 * untouched.
 */
package com.google.accompanist.permissions

import androidx.compose.runtime.DisposableEffectResult

internal class PermissionStateDisposable(private val permissionState: PermissionStateImpl) : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }
}
