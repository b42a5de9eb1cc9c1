package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.models.Category

/**
 * The categories the feed shows, in order: a category with children stands for its children (at
 * any depth), so only categories without children are listed.
 */
fun Category.Companion.flatten(categories: List<Category>): List<Category> =
    categories.flatMap { category ->
        val childs = category.childs
        if (childs.isNullOrEmpty()) listOf(category) else flatten(childs)
    }
