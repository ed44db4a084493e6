/*
 * Immutable email and password pair, compared by value as a data class.
 */
package app.auth

data class UserCredentials(
    val email: String,
    val password: String
)
