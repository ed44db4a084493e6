/*
 * Writes one boolean under a key through an edit that apply() commits asynchronously.
 */
package app.prefs

import android.content.SharedPreferences

object PrefsHelper {
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
