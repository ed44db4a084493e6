package app.common

/**
 * No-op callback that returns [Unit].
 */
object UnitProviderA : Function0<Any> {
    /**
     * Narrowing the return to Unit is allowed because Function0's result type is covariant.
     */
    override fun invoke(): Unit = Unit
}
