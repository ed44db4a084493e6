/*
 * Shorthand for a callback with no arguments that returns Unit, used for the dialog's button and
 * dismiss actions.
 */
package app.common

typealias UnitAction = () -> Unit
