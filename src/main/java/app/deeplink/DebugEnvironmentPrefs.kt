/*
 * Reads the stored debug environment string, or null when none was saved.
 */
package app.deeplink

import android.content.SharedPreferences

class DebugEnvironmentPrefs (private val preferences: SharedPreferences) {
    fun getDebugEnvironment(): String? {
        return preferences.getString("DEBUG_ENVIRONMENT_KEY", null)
    }
}
