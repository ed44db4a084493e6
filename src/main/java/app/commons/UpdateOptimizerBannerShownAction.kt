/*
 * Stores the given shown flag, when passed to a DataStore edit, under the key read by
 * optimizerBannerFlow.
 */
package app.commons

import androidx.datastore.preferences.core.MutablePreferences

class UpdateOptimizerBannerShownAction(private val shown: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[PreferencesManager.Keys.optimizerBannerKey] = shown
    }
}
