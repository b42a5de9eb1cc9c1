/*
 * Exposes a CategoryShort's title as a function value, usable wherever a (CategoryShort) ->
 * CharSequence function is accepted.
 */
package ru.cynetro.mybox.presentation.features.map

import ru.cynetro.mybox.domain.models.CategoryShort

internal object CategoryTitleSelector : Function1<CategoryShort, CharSequence> {
    override operator fun invoke(p1: CategoryShort): CharSequence {
        return p1.title
    }
}
