/*
 * Closed set of navigation link methods, each carrying its remote config string value.
 */
package app.remoteconfig

sealed class NavigationLinkMethod(val value: String) {

    object AddressMethod : NavigationLinkMethod("address")

    object PlaceIdMethod : NavigationLinkMethod("place_id")

    object CoordinatesMethod : NavigationLinkMethod("coordinates")
}
