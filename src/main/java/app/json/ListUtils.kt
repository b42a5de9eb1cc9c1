/*
 * Collects the non-null results of transform into a new list in input order; only null results are
 * dropped.
 */
package app.json

public open class ListUtils {
    public companion object Helpers {
        public fun <T, R> mapNotNull(array: kotlin.collections.List<T>, transform:(T) -> R?): kotlin.collections.List<R> {
            val destination = mutableListOf<R>()
            for (element in array) {
                val result = transform(element)
                if (result != null) {
                    destination.add(result)
                }
            }

            return destination
        }

    }

}
