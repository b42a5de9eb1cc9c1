/*
 * Turns a menu filters response into domain filters and sorting options. Each list first drops
 * entries with a blank or missing title or a missing id. It then drops entries that remote config
 * marks disabled, and keeps entries that config does not list. A missing list in the response maps
 * to an empty list.
 */
package ru.cynetro.mybox.data.mappers

import app.settings.MenuFilter
import app.settings.MenuSorting
import ru.cynetro.mybox.data.remote.entity.MenuFiltersEntity
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.models.ProductFilter
import ru.cynetro.mybox.domain.models.ProductSorting
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

class MenuFiltersDataMapper : EntityDataMapper<MenuFiltersEntity, MenuFilters>() {

    /**
     * Both config lists are read once per mapper instance, on first use. Filters are matched to
     * config by title, while sorting entries are matched by id.
     */
    private val supportedFilters: List<MenuFilter> by lazy { AppRemoteConfig.menuFilters.value }
    private val supportedSorting: List<MenuSorting> by lazy { AppRemoteConfig.menuSorting.value }

    override fun map(entity: MenuFiltersEntity): MenuFilters {
        // the first sorting option from the response is treated as the default one
        val defaultSorting = entity.sorting?.firstOrNull()
        return MenuFilters(
            filters = entity.filters
                ?.filter { it.title?.isBlank() == false && it.id != null }
                ?.filter { supportedFilters.find { f -> f.title == it.title }?.isEnabled ?: true }
                ?.map {
                    ProductFilter(
                        id = it.id.orEmpty(),
                        title = it.title.orEmpty(),
                        icon = it.icon,
                        type = it.type,
                    )
                } ?: listOf(),
            sorting = entity.sorting
                ?.filter { it.title?.isBlank() == false && it.id != null }
                ?.filter { supportedSorting.find { s -> s.id == it.id }?.isEnabled ?: true }
                ?.map {
                    // isDefault compares against the first raw sorting entry. If that entry was
                    // filtered out, for example as disabled in config, no option is marked
                    // default.
                    ProductSorting(id = it.id.orEmpty(), title = it.title.orEmpty(), isDefault = it.id == defaultSorting?.id)
                } ?: listOf()
        )
    }
}
