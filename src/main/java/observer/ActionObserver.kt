package observer

import androidx.lifecycle.Observer

/**
 * Runs the action for every value delivered, whatever the value is.
 */
class ActionObserver<T>(private val action: () -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        action()
    }
}
