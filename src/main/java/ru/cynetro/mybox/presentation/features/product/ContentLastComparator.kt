/*
 * Sorts composition groups so CONTENT ones come last: the boolean test orders false before true.
 */
package ru.cynetro.mybox.presentation.features.product

import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionType

class ContentLastComparator : Comparator<CompositionGroup> {

    override fun compare(x: CompositionGroup, y: CompositionGroup): Int {
        return compareValues(
            x.type == CompositionType.CONTENT,
            y.type == CompositionType.CONTENT
        )
    }
}
