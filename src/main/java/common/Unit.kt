/*
 * A singleton whose string form matches the text of Kotlin's Unit.
 */
package common

object Unit {
    override fun toString() = "kotlin.Unit"
}
