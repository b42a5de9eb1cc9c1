package app.mappers

import comparison.BooleanComparator
import ru.cynetro.mybox.domain.models.CompositionGroup

class CompositionGroupComparator : Comparator<CompositionGroup> {

    /**
     * Only sortOrder is compared. sortedWith is stable, so groups ranked equal keep their incoming
     * order.
     */
    override fun compare(first: CompositionGroup, second: CompositionGroup): Int =
        BooleanComparator.compare(first.sortOrder, second.sortOrder)
}
