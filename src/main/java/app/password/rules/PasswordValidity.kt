package app.password.rules

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * Checks a password against every PasswordRule: brokenRules lists the rules it breaks (empty when
 * it meets them all), isValid tells whether it meets them all.
 */
class PasswordValidity(private val password: LiveData<String>) {

    val brokenRules: LiveData<List<PasswordRule>> = password.map { text: String? ->
        PasswordRule.values().filterNot { it.validator(text) }
    }

    fun isValid(): Boolean = PasswordRule.values().all { it.validator(password.value) }
}
