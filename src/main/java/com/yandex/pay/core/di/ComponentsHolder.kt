package com.yandex.pay.core.di

/**
 * The holder of the SDK's components, under the name the sheet's view models use.
 */
internal typealias ComponentsHolder = sdk.core.CoreComponentHolder
