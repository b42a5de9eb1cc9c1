/*
 * Accepts a close-button position only when its margin has a non-null kind and every side yields
 * true from m with bounds 0.0 and 1.0; otherwise it logs a warning listing the actual values and
 * returns false.
 */
package app.inapp.validation

import app.inapp.dto.ElementsDto.CloseButtonElementDto
import app.logging.logWarning

import cloud.galvenor.mobile_sdk.m

class ClosePositionMarginValidator {
    fun isValid(position: CloseButtonElementDto.PositionDto?): Boolean {
        val positionMarginParameters = position?.margin
        return when {
            // A null position or margin makes kind null through the safe calls, so this first test
            // fails before any side is read; sides are then checked bottom, top, left, right,
            // stopping at the first false.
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
