package com.telvinor.delivered4all.commons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Follows the process lifecycle (registered on ProcessLifecycleOwner by CourierApplication): true
 * while the app is in the foreground.
 */
class ApplicationObserver : DefaultLifecycleObserver {

    val foregroundState = MutableLiveData(false)

    val isForeground: Boolean
        get() = foregroundState.value == true

    override fun onStart(owner: LifecycleOwner) {
        foregroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundState.value = false
    }
}
