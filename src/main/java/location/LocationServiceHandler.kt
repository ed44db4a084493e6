/*
 * Switches the location service on and off and reports its current state.
 */
package location

interface LocationServiceHandler {
    fun enable()
    fun disable()
    fun isEnabled(): Boolean
}
