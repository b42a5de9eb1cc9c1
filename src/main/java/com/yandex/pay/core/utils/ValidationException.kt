package com.yandex.pay.core.utils

import com.yandex.pay.core.data.ValidationResult

/**
 * The order failed validation; code tells why.
 */
class ValidationException(val code: ValidationResult) : Exception("Order validation failed: ${code.name}")
