/*
 * A function object that does nothing, shared through one companion instance.
 */
package app.map

class NoOpAction : () -> Unit {
    override fun invoke() {}
    companion object {
        val instance = NoOpAction()
    }
}
