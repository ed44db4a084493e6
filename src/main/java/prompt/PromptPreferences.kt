/*
 * Holds a SharedPreferences instance and exposes it as a public property.
 */
package prompt

import android.content.SharedPreferences

class PromptPreferences
    (
    val preferences: SharedPreferences
)
