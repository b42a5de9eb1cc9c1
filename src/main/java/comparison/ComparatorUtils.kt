/*
 * compareNullable sorts null before any non-null value and otherwise defers to compareTo.
 * naturalOrder returns the shared NaturalOrderComparator cast to the caller's type.
 */
package comparison

open class ComparatorUtils {
    
    companion object {
        
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            return when {
                // The identity check comes first, so two nulls compare as 0.
                a === b -> {
                    return 0
                }
                a == null -> {
                    return -1
                }
                b == null -> {
                    return 1
                }
                else -> return (a as Comparable<Any>).compareTo(b)
            }
        }
        
        
        @JvmStatic
        fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
            return NaturalOrderComparator as Comparator<T>
        }    
    }
}
