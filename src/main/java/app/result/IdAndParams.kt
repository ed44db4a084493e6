/*
 * An Identifiable that carries a required id plus a map of nullable parameters.
 */
package app.result

import identity.Identifiable

class IdAndParams(override val id: String, val params: Map<String, Any?>) : Identifiable
