/*
 * Wraps a no-argument lambda in an object that runs it when invoked.
 */
package app.map

class ActionThunk(val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
