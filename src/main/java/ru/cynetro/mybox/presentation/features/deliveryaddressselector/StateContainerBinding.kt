package ru.cynetro.mybox.presentation.features.deliveryaddressselector

import ru.cynetro.mybox.presentation.base.BaseStateContainer

/**
 * Ends the state container's setup: it starts on its content (the suggestion list) until the first
 * result arrives.
 */
internal fun BaseStateContainer.bind() = showContent()
