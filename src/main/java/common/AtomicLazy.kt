/*
 * A lazy value computed without locks. The first read runs the initializer and publishes its
 * result into r with a compare-and-set. Concurrent first reads may each run the initializer, but
 * all of them return the one value whose compare-and-set succeeded. Once a value is stored, the
 * initializer is dropped and later reads return r directly.
 */
package common

import sentinel.Uninitialized
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    /**
     * Holds the Uninitialized sentinel until a value is published; it is volatile so the unlocked
     * fast path sees a published value.
     */
    @Volatile private var r: Any? = Uninitialized

    override val value: T
        get() {
            val existing = r
            if (existing !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return existing as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // Retry only while no other thread has published a value yet
                while (true) {
                    if (VALUE_UPDATER.compareAndSet(this, Uninitialized, newValue)) {
                        initializer = null
                        return newValue
                    }
                    // Another thread won the race, so this thread's computed value is discarded
                    // and the stored r is returned.
                    if (VALUE_UPDATER.get(this) !== Uninitialized) {
                        break
                    }
                }
            }

            @Suppress("UNCHECKED_CAST")
            return r as T
        }

    override fun toString(): String =
        if (r !== Uninitialized) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                AtomicLazy::class.java, Any::class.java, "r"
        )
    }
}
