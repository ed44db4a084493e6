/*
 * Supplies a constant false default for reading the Selected property.
 */
package accessibility

object DefaultFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
