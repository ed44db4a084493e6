/*
 * Result holds no state of its own; its companion tells a wrapped Failure apart from any other
 * value.
 */
package common

import java.io.Serializable

class Result<T> : Serializable {

    /**
     * Equality and hash follow the wrapped exception, so two Failures with equal exceptions
     * compare equal.
     */
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
    

    companion object {
    
        fun exceptionOrNull(result: Any?): Throwable? =
            when (result) {
                is Failure -> result.exception
                else -> null
            }
    }
}
