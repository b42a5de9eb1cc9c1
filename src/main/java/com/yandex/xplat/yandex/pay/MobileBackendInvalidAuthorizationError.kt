/*
 * An authorization error raised inside the SDK itself, with no code or status, built through two
 * properties that each name the missing credential field.
 */
package com.yandex.xplat.yandex.pay

open class MobileBackendInvalidAuthorizationError: ExternalConvertibleError {

    constructor(message: String): super(ExternalErrorKind.authorization, ExternalErrorTrigger.internal_sdk, null, null, message)

    companion object {

        private val defaultMessage = "Mobile backend invalid authorization error"

        private fun createMissingFieldError(fieldName: String): MobileBackendInvalidAuthorizationError {
            return MobileBackendInvalidAuthorizationError("$defaultMessage: \"$fieldName\" " +
                    "field is missing. Please, make sure that both \"Oauth\" & \"Uid\" values are provided.")
        }

        // This is a getter, not a stored value, so each read builds a fresh error instance whose
        // message says the "Oauth" field is missing.
        val missingOauthError: MobileBackendInvalidAuthorizationError
            get() = this.createMissingFieldError("Oauth")

        val missingUidError: MobileBackendInvalidAuthorizationError
            get() = this.createMissingFieldError("Uid")
    }

}
