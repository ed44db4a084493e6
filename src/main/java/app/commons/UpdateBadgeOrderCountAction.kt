/*
 * Sets the stored order badge count to an explicit value, or steps it by one, during a DataStore
 * edit.
 */
package app.commons

import androidx.datastore.preferences.core.MutablePreferences

class UpdateBadgeOrderCountAction(
    private val badgeCount: Int? = null,
    private val increment: Boolean? = null
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        // An explicit count takes precedence over incrementing or decrementing
        when {
            badgeCount != null -> settings[PreferencesManager.Keys.badgeOrderCountKey] =
                badgeCount
            // With no stored value, increment gives 1 and decrement gives 0; stored 3 gives 4 or
            // 2, and stored 0 decrements to -1.
            increment != null -> settings[PreferencesManager.Keys.badgeOrderCountKey] =
                if (increment) settings[PreferencesManager.Keys.badgeOrderCountKey]
                    ?.plus(1) ?: 1
                else settings[PreferencesManager.Keys.badgeOrderCountKey]
                    ?.minus(1) ?: 0
        }
    }
}
