/*
 * An Identifiable that carries only a required id string.
 */
package app.result

import identity.Identifiable

class IdResult(override val id: String) : Identifiable
