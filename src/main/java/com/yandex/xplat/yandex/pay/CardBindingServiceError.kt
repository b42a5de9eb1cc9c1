/*
 * Defines a coded error for card binding failures, with one factory per kind that fixes the
 * message and code. The factories that take a CheckBindingPaymentResponse embed a summary from
 * describeResponse, so the text shows the status and description the backend sent. The remaining
 * factories take no input.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class CardBindingServiceError : YSError {

    val code: CardBindingServiceErrorCode

    constructor(message: String, code: CardBindingServiceErrorCode) : super(message) {
        this.code = code
    }



    companion object {

        fun challengeHandlingFailure(response: CheckBindingPaymentResponse, error: Any): CardBindingServiceError {
            // A YSError contributes its own message, and any other value is rendered with
            // toString.
            val errorMessage = when (error) {
                is YSError -> error.message
                else -> error.toString()
            }

            return CardBindingServiceError(
                "Failed to handle 3ds challenge for response: ${describeResponse(response)}, " +
                        "error: \"$errorMessage\"",
                CardBindingServiceErrorCode.challengeHandlingError
            )
        }

        /**
         * The redirectUrl goes into the template as it is, so a null one prints as null.
         */
        fun invalidRedirectUrl(response: CheckBindingPaymentResponse): CardBindingServiceError {
            return CardBindingServiceError(
                "Invalid redirectUrl \"${response.redirectUrl}\" in response: ${describeResponse(response)}",
                CardBindingServiceErrorCode.challengeInvalidRedirectUrl
            )
        }

        fun undefinedStatus(response: CheckBindingPaymentResponse): CardBindingServiceError {
            return CardBindingServiceError(
                "Undefined binding payment status: ${describeResponse(response)}",
                CardBindingServiceErrorCode.undefinedStatus
            )
        }

        /**
         * Takes any ValvaroResponse and prints "null" when statusDescription is absent, giving for
         * example <ValvaroResponse: status - failed, desc - null>.
         */
        private fun describeResponse(response: ValvaroResponse) =
            "<ValvaroResponse: status - ${response.status}, desc - ${response.statusDescription ?: "null" }>"

        fun cancelled(): CardBindingServiceError {
            return CardBindingServiceError(
                "Card binding operation cancelled",
                CardBindingServiceErrorCode.cancelled
            )
        }

        fun emptyOAuthToken(): CardBindingServiceError {
            return CardBindingServiceError(
                "Unable to bind a new card: OAuth token is empty.",
                CardBindingServiceErrorCode.emptyOAuthToken
            )
        }
    }
}
