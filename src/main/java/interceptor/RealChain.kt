/*
 * Holds a list of interceptors and an index into it, as a Chain.
 */
package interceptor

class RealChain(val interceptors: List<Interceptor2>, val index: Int) : Chain
