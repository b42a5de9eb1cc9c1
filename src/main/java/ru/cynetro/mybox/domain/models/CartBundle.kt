/*
 * Wraps a calculated cart as an API entity with an optional server error and recommendation lists.
 * An Error turns into a ParsedError tagged as an API error.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.data.remote.entity.ApiEntity
import ru.cynetro.mybox.data.remote.error.ApiError
import ru.cynetro.mybox.domain.exception.ErrorType

import errors.ParsedError

data class CartBundle(
    val cart: Cart,
    val error: Error? = null,
    val recommendations: List<ProductShort> = emptyList(),
    val recommendationsList: List<CartRecommendationsListItem>? = emptyList(),
    val changed: Boolean? = false
) : ApiEntity {

    class Error(
        val code: Int,
        val title: String,
        val message: String
    ) {
        /**
         * Creates a new CartCalculateError on every call and copies code, title and message into
         * an ApiError.
         */
        fun toErrorBundle(): ParsedError {
            return ParsedError(
                CartCalculateError(),
                ErrorType.API,
                ApiError(
                    code,
                    title,
                    message,
                )
            )
        }

        class CartCalculateError: Throwable()
    }
}
