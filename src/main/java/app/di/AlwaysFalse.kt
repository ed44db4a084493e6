/*
 * Function object whose every invocation returns false, usable where a predicate is expected.
 */
package app.di

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
