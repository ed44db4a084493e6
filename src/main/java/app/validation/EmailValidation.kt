package app.validation

import android.util.Patterns

/**
 * True for a well-formed email address.
 */
fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
