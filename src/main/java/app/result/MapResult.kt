/*
 * An Identifiable that holds a value map; its id getter always returns null.
 */
package app.result

import identity.Identifiable

class MapResult(val values: Map<String, Any?>) : Identifiable {
    override val id: String? get() = null
}
