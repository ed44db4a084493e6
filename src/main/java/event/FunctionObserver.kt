package event

import androidx.lifecycle.Observer

/**
 * Adapts a function to a LiveData observer. A no-argument function ignores the value it is handed.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    constructor(action: () -> Unit) : this({ _: T -> action() })

    override fun onChanged(value: T) {
        function(value)
    }
}
