/*
 * Lists the stands that API requests can target: three fixed singletons with preset base URLs,
 * plus a Custom stand whose URL is passed in and can be reassigned later. Each stand pairs a base
 * URL (value) with a display title.
 */
package ru.cynetro.mybox.domain.models

/**
 * Стенд, с которого будут выполняться запросы к API
 */
sealed class Endpoint {
    abstract val value: String
    abstract val title: String

    /**
     * Продакшн стенд
     */
    object Prod : Endpoint() {
        override val value: String = PROD_VALUE
        override val title: String = "Prod"
    }

    /**
     * Стейдж стенд
     */
    object Dev : Endpoint() {
        override val value: String = DEV_VALUE
        override val title: String = "Dev"
    }

    /**
     * Мок стенд
     */
    object Mock : Endpoint() {
        override val value: String = MOCK_VALUE
        override val title: String = "Mock"
    }

    /**
     * Кастомный стенд
     */
    data class Custom(override var value: String) : Endpoint() {

        /**
         * Title is not a constructor parameter, so data-class equality and copy depend on value
         * alone.
         */
        override val title: String = "Custom"
    }

    companion object {
        const val PROD_VALUE = "https://api.store.example/api/v1/"
        const val DEV_VALUE = "https://api-stage.store.example/api/v1/"
        const val MOCK_VALUE = "http://203.0.113.10:5086/api/v1/"
    }
}
