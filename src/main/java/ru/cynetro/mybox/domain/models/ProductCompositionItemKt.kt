/*
 * Provides extension lookups over a list of composition selections, matching on group id, item id,
 * or both. The find functions return the first match or null, so with duplicates only the earliest
 * entry comes back. filterItemsByGroup returns every match.
 */
@file:JvmName("ProductCompositionItemKt")

package ru.cynetro.mybox.domain.models

fun List<ProductCompositionItem>.filterItemsByGroup(group: CompositionGroup): List<ProductCompositionItem> {
    return filter { it.compositionGroupId  == group.id }
}

fun List<ProductCompositionItem>.findItemByGroup(group: CompositionGroup): ProductCompositionItem? {
    return firstOrNull { it.compositionGroupId == group.id }
}

fun List<ProductCompositionItem>.findItemByGroupAndId(group: CompositionGroup, item: CompositionItem): ProductCompositionItem? {
    return firstOrNull { it.compositionGroupId == group.id && it.compositionItemId == item.id }
}

fun List<ProductCompositionItem>.findItemById(item: CompositionItem): ProductCompositionItem? {
    return firstOrNull { it.compositionItemId == item.id }
}
