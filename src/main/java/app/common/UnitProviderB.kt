package app.common

/**
 * No-op callback that returns [Unit].
 */
object UnitProviderB: Function0<Any> {
    /**
     * As an object, one stateless instance is shared by every caller.
     */
    override fun invoke(): Unit = Unit
}
