/*
 * An Identifiable that wraps a Throwable; its id getter always returns null.
 */
package app.result

import identity.Identifiable

class ThrowableResult(val error: Throwable) : Identifiable {
    override val id: String? get() = null
}
