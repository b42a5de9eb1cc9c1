/*
 * Accepts a close-button position only when its margin kind is non-null and bottom, top, left and
 * right each give true from m with bounds 0.0 and 1.0; any failure logs a warning with all margin
 * values and returns false.
 */
package app.inapp.validation

import app.inapp.dto.ElementsDto.CloseButtonElementDto
import app.logging.logWarning

import cloud.galvenor.mobile_sdk.m

class ClosePositionValidator {
    fun isValid(position: CloseButtonElementDto.PositionDto?): Boolean {
        val positionMarginParameters = position?.margin
        return when {
            // Because of the safe calls, a null position or a null margin yields a null kind here,
            // which fails the check at once; after that, the || chain ends at the first side for
            // which m is false.
            positionMarginParameters?.kind == null ||
                !m(
                    positionMarginParameters.bottom,
                    0.0,
                    1.0
                ) ||
                !m(
                    positionMarginParameters.top,
                    0.0,
                    1.0
                ) ||
                !m(
                    positionMarginParameters.left,
                    0.0,
                    1.0
                ) ||
                !m(
                    positionMarginParameters.right,
                    0.0,
                    1.0
                )
            -> {
                logWarning(
                    this,
                    "Close button position margin is not valid. Expected kind != null and top/left/right/bottom in range [0, 1.0]. Actual params : kind =  ${position?.margin?.kind}, top = ${position?.margin?.top}, bottom = ${position?.margin?.bottom}, left = ${position?.margin?.left}, right = ${position?.margin?.right}"
                )
                false
            }

            else -> true
        }
    }
}
