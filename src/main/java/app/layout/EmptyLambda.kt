/*
 * A single shared no-argument callback that does nothing and returns Unit.
 */
package app.layout

object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
