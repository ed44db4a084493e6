package app.layout

/**
 * Returns the flag it was created with.
 */
class ConstantFlag(val value: Boolean) : () -> Boolean {
    /**
     * Returns the same value on every call; it cannot change after construction.
     */
    override fun invoke(): Boolean {
        return value
    }
}
