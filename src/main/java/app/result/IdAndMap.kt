/*
 * An Identifiable that pairs a required id with a map of nullable values.
 */
package app.result

import identity.Identifiable

class IdAndMap(override val id: String, val values: Map<String, Any?>) : Identifiable
