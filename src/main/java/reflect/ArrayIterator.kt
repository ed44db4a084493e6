/*
 * Iterates an array by its public mutable index; reading past the end restores the index and
 * throws NoSuchElementException.
 */
package reflect

import java.util.NoSuchElementException

class ArrayIterator<out T>(val array: Array<out  T>) : Iterator<T> {
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
    var index = 0
}
