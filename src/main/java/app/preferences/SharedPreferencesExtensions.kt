/*
 * Writes one boolean under a key; apply() saves it asynchronously and reports nothing.
 */
package app.preferences

import android.content.SharedPreferences

fun SharedPreferences.saveBooleanPreference(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
