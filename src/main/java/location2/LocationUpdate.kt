/*
 * An immutable value with one flag, continueTracking; equality is by that flag.
 */
package location2

data class LocationUpdate(val continueTracking: Boolean)
