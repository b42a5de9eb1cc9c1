/*
 * A singleton comparator that calls b.compareTo(a) to give descending order. Its reversed returns
 * NaturalOrderComparator.
 */
package comparison

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
    
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
