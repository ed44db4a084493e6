package ui.revealswipe

/**
 * Adapts a Boolean-returning callback to a Unit lambda. The returned Boolean is ignored.
 */
class ActionInvoker(private val callback: () -> Boolean) : () -> Unit {
    override fun invoke() {
        // Call the original callback
        callback()
    }
}
