/*
 * Accepts a close button only if its size passes CloseSizeValidatorAlt and then its position
 * passes ClosePositionMarginValidator; && stops at the first failure.
 */
package app.inapp.validation

import app.inapp.dto.ElementsDto.CloseButtonElementDto

class CloseButtonReversedValidator(
    private val positionValidator: ClosePositionMarginValidator,
    private val sizeValidator: CloseSizeValidatorAlt,
) {
    fun isValid(closeButton: CloseButtonElementDto?): Boolean =
        sizeValidator.isValid(closeButton?.size) &&
                positionValidator.isValid(closeButton?.position)
}
