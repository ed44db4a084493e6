/*
 * Writes each map entry into a Crashlytics key-value builder as a custom key when invoked.
 */
package app.commons

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

class CrashKeysFromMap(
    private val customKeys: Map<String, String>
) : (KeyValueBuilder) -> Unit {
    override fun invoke(keyValueBuilder: KeyValueBuilder) {

        for ((key, value) in customKeys)
            keyValueBuilder.key(key, value)
    }
}
