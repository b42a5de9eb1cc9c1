/*
 * Declares menu loading: categories for an optional filter selection, and the filters on offer.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.MenuFilters

interface MenuRepository {
    fun categories(selected: MenuFilters.Selected?): Single<List<Category>>
    fun getFilters(): Single<MenuFilters>
}
