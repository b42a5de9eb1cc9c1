package com.yandex.pay.core.utils

/**
 * The backend refused the user's authorization; the flow starts over with a new login.
 */
class AuthorizationException(message: String) : Exception(message)
