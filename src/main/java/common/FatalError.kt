/*
 * An unchecked Error subclass that carries only a message and no cause.
 */
package common

class FatalError(message: String) : Error(message)
