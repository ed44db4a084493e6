/*
 * Declares a singleton object with no members, state or logic.
 */
package app.auth.errors

object VerificationSwitches {
}
