/*
 * Decides whether an in-app image layer is usable: it passes only if its type is "image", its
 * action passes ImageActionValidator and its source passes ImageSourceValidator. Each nested
 * validator logs its own reason at info level and returns false, and the outer check logs again
 * with both results. Nothing is thrown; a null layer, action or source simply fails.
 */
package app.inapp.validation

import app.inapp.dto.LayersDto.LayerDto.ImageLayerDto
import app.logging.logInfo

import kotlin.text.toIntOrNull

class ImageLayerValidator {
    private val actionValidator = ImageActionValidator()
    private val sourceValidator = ImageSourceValidator()

    fun isValid(imageLayer: ImageLayerDto?): Boolean {

        // Both nested checks run before the type test, so a layer with the wrong type still logs
        // any action or source problem; a null layer passes null to each.
        val actionValidity = actionValidator.isValid(imageLayer?.action)
        val souceValidity = sourceValidator.isValid(imageLayer?.source)

        return (
            if (imageLayer?.type == "image" && actionValidity && souceValidity) {
                return true
            } else {
                logInfo(
                    this,
                    "InApp is invalid. Image layer is expected to have valid action, valid source and type = image. Actual image layer is ${imageLayer?.type} with action validity = $actionValidity and souceValidity $souceValidity",
                )
                false
            }
        )
    }

    class ImageSourceValidator {
        fun isValid(source: ImageLayerDto.SourceDto?): Boolean {
            // Only UrlSourceDto can pass, and only with type "url" and a non-null value; a null
            // source is not a UrlSourceDto, so it takes the else branch and logs the
            // unknown-action message.
            return if (source is ImageLayerDto.SourceDto.UrlSourceDto) {
                val type = source.type
                val value = source.value
                if (type == "url" && value != null) {
                    return true
                } else {
                    logInfo(
                        this,
                        "InApp is not valid. Image layer source is expected to have type = url, non-null value Actual imageLayer source type = $type, value = $value",
                    )
                    false
                }
            } else {
                logInfo(
                    this,
                    "Unknown action. Should never trigger. Otherwise the deserialization is broken",
                )
                return false
            }
        }
    }

    class ImageActionValidator {
        fun isValid(action: ImageLayerDto.ActionDto?): Boolean {
            // Only RedirectUrlActionDto passes, and only with type "redirectUrl", a non-null value
            // for which toIntOrNull() returns null, and a non-null intentPayload. A null action falls to the
            // else branch.
            return if (action is ImageLayerDto.ActionDto.RedirectUrlActionDto) {
                val type = action.type
                val value = action.value
                val payload = action.intentPayload
                // For example, value "42" fails because it parses as an Int, while a non-numeric
                // value with a non-null payload and the right type passes.
                if (type == "redirectUrl" && value != null && value.toIntOrNull() == null && payload != null) {
                    return true
                } else {
                    logInfo(
                        this,
                        "InApp is not valid. Image layer action is expected to have type = redirectUrl, non-null value and non-null intentPayload. Actual imageLayer action type = $type, value = $value, intentPayload = $payload",
                    )
                    false
                }
            } else {
                logInfo(
                    this,
                    "Unknown action. Should never trigger. Otherwise the deserialization is broken",
                )
                return false
            }
        }
    }
}
