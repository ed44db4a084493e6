/*
 * Delegates the format check to String.isEmailValid and returns its result unchanged.
 */
package app.util

import app.validation.isEmailValid

fun isValidEmail(email: String): Boolean = email.isEmailValid()
