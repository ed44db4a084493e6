package com.google.accompanist.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Marks the permission API that callers opt in to. */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPermissionsApi

/** True only for a denied permission whose rationale should be shown. */
val PermissionStatus.shouldShowRationale: Boolean
    get() = this is PermissionStatus.Denied && shouldShowRationale

/**
 * Re-reads the permission status each time the screen resumes, for instance after the user comes
 * back from the system settings; leaving composition removes the observer.
 */
@Composable
internal fun PermissionsUtil(permissionState: PermissionStateImpl) {
    val observer = remember(permissionState) {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) permissionState.updateStatus()
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycle, observer)
    }
}
