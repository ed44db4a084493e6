/*
 * Detaches a lifecycle observer when a Compose disposable effect ends, so the observer stops
 * receiving lifecycle events once the effect leaves composition.
 */
package com.google.accompanist.permissions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.compose.runtime.DisposableEffectResult

internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
