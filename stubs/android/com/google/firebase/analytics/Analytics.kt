// Stand-in for the Kotlin extensions of com.google.firebase:firebase-analytics (logEvent builder),
// which the package registry here does not serve. Only the members the app calls.
package com.google.firebase.analytics

import android.os.Bundle

/** Collects an event's parameters into the Bundle that FirebaseAnalytics.logEvent takes. */
class ParametersBuilder {
    val bundle = Bundle()

    // The app passes nullable values (app.analytics2.TrackingParameter.value is String?).
    fun param(key: String, value: String?) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
