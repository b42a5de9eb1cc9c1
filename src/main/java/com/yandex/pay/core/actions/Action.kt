package com.yandex.pay.core.actions

/**
 * Anything dispatched to the store: events and actions alike.
 */
interface Action
