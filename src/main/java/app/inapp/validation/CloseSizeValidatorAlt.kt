/*
 * Accepts a close-button size only when kind is non-null and both height and width give true from
 * m with bounds 0.0 and Double.MAX_VALUE; any failure logs a warning with the actual values and
 * returns false.
 */
package app.inapp.validation

import app.inapp.dto.ElementsDto.CloseButtonElementDto
import app.logging.logWarning

import cloud.galvenor.mobile_sdk.m

class CloseSizeValidatorAlt {
    fun isValid(closeSize: CloseButtonElementDto.SizeDto?): Boolean =
        when {
            // A null size makes kind null through the safe call, so the check fails before either
            // dimension is looked at.
            closeSize?.kind == null ||
                !m(
                    closeSize.height,
                    0.0,
                    Double.MAX_VALUE
                ) ||
                !m(
                    closeSize.width,
                    0.0,
                    Double.MAX_VALUE
                )
            -> {
                logWarning(
                    this,
                    "Close button size is not valid. Expected kind != null and width/height in range [0, inf]. Actual params : kind =  ${closeSize?.kind}, height = ${closeSize?.height}, width = ${closeSize?.width}"
                )
                false
            }

            else -> true
        }
}
