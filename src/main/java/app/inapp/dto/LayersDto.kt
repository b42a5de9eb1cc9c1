package app.inapp.dto

/**
 * The layers of an in-app message, as the configuration holds them.
 */
class LayersDto {

    sealed class LayerDto {

        /**
         * An image layer: the image's source and what a tap on it does.
         */
        data class ImageLayerDto(
            val type: String?,
            val action: ActionDto?,
            val source: SourceDto?,
        ) : LayerDto() {

            sealed class ActionDto {
                data class RedirectUrlActionDto(
                    val type: String?,
                    val value: String?,
                    val intentPayload: String?,
                ) : ActionDto()
            }

            sealed class SourceDto {
                data class UrlSourceDto(val type: String?, val value: String?) : SourceDto()
            }
        }
    }
}
