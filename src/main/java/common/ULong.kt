/*
 * Wraps a Long read as unsigned; flipping the sign bit makes signed comparison match unsigned
 * order.
 */
package common

@JvmInline
value class ULong(val data: Long) : Comparable<ULong> {

    override fun compareTo(other: ULong): Int = data.xor(Long.MIN_VALUE).compareTo(other.data.xor(Long.MIN_VALUE))

    override fun toString(): String =
            if (data >= 0)
                data.toString()
            else {
                // Halving with ushr keeps the division unsigned. For example, data -1 gives a
                // quotient of 1844674407370955160 and r of 15, which prints as 1844674407370955161
                // followed by 5.
                val quotient = (data ushr 1) / 10L shl 1
                val r = data - quotient * 10L
                (if (r >= 10L) quotient + 1L else quotient).toString() + (if (r >= 10L) r - 10L else r).toString()
            }
}
