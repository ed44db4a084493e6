/*
 * Describes what the edit text's error area shows; the error flag drives the error background and
 * whether the message area opens.
 */
package com.telvinor.android.ui.widget

sealed class ErrorState(val error: Boolean) {
    class NoError : ErrorState(false)

    class PlainError : ErrorState(true)

    class ErrorWithMessage(
        val messageRes: Int,
        val formatArgs: Array<String> = arrayOf(),
        val links: Array<String> = arrayOf(),
        error: Boolean = true
    ) : ErrorState(error)
}
