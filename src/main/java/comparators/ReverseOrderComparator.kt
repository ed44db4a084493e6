/*
 * Comparator that swaps its arguments to give descending order; reversing it gives
 * NaturalOrderComparator.
 */
package comparators

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
