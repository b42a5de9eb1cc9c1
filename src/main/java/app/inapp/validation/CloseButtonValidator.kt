/*
 * Accepts a close button only if CloseSizeValidator accepts its size and then
 * ClosePositionValidator its position; a null button sends nulls to both.
 */
package app.inapp.validation

import app.inapp.dto.ElementsDto.CloseButtonElementDto

class CloseButtonValidator(
    private val sizeValidator: CloseSizeValidator,
    private val positionValidator: ClosePositionValidator,
) {
    fun isValid(closeButton: CloseButtonElementDto?): Boolean =
        sizeValidator.isValid(closeButton?.size) &&
            positionValidator.isValid(closeButton?.position)
}
