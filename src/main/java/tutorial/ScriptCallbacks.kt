package tutorial

import android.webkit.ValueCallback

/**
 * Result callback of the scripts that the tutorial page is given; they return nothing of use, so
 * the result is dropped.
 */
object ScriptCallbacks : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}
