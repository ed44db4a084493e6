/*
 * Acts as a Crashlytics key-value block that records the given tag, error title and error
 * description under three fixed key names.
 */
package app.commons

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

class CrashKeysFromTags(
    private val tag: String,
    private val errorTitle: String,
    private val errorDescription: String
) : (KeyValueBuilder) -> Unit {
    override fun invoke(keyValueBuilder: KeyValueBuilder) {
        keyValueBuilder.key("tag", tag)
        keyValueBuilder.key("error_title", errorTitle)
        keyValueBuilder.key("error_Description", errorDescription)
    }
}
