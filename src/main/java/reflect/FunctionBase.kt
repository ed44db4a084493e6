/*
 * Declares a function type that also exposes its parameter count.
 */
package reflect

public interface FunctionBase<out R> : Function<R> {
    public val arity: Int
}
