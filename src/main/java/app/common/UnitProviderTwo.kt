/*
 * Singleton no-op callback, invocable wherever a () -> Unit fits.
 */
package app.common

object UnitProviderTwo : () -> Unit {
    override fun invoke() {

    }
}
