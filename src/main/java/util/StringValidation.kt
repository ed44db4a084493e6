/*
 * Extension shortcuts that check strings against email and regex rules.
 */
package util

import app.validation.isEmailValid

fun String.isValidEmail(): Boolean = isEmailValid()

/**
 * The pattern is compiled on every call, and the whole string must match.
 */
fun String.matchesRegex(regex: String): Boolean = matches(Regex(regex))
