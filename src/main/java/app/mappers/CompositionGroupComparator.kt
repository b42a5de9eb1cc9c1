/*
 * Orders composition groups by ascending sortOrder; equal values compare as 0, so a stable sort
 * keeps their input order.
 */
package app.mappers

import ru.cynetro.mybox.domain.models.CompositionGroup

class CompositionGroupComparator : Comparator<CompositionGroup> {

    override fun compare(first: CompositionGroup, second: CompositionGroup): Int =
        first.sortOrder.compareTo(second.sortOrder)
}
