/*
 * Writes the given acknowledged flag, when passed to a DataStore edit, under the key that
 * acknowledgeOptimizerBannerFlow reads.
 */
package app.commons

import androidx.datastore.preferences.core.MutablePreferences

class UpdateOptimizerBannerAcknowledgedAction(private val acknowledged: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[PreferencesManager.Keys.optimizerBannerAcknowledgedKey] = acknowledged
    }
}
