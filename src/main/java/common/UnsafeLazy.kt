/*
 * A lazy value with no synchronization: the first read runs the initializer, stores the result and
 * drops the initializer, so concurrent first reads may each run the initializer.
 */
package common

import sentinel.Uninitialized
import java.io.Serializable

class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = Uninitialized

    override val value: T
        get() {
            if (_value === Uninitialized) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun toString(): String = if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
