/*
 * Exposes an optional string id for any type that implements it.
 */
package identity

interface Identifiable {
    val id: String?
}
