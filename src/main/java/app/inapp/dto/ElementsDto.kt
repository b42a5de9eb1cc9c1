package app.inapp.dto

/**
 * The elements an in-app message's layer carries, as the configuration holds them.
 */
sealed class ElementsDto {

    /**
     * The close button: its size and its position, each with a kind.
     */
    data class CloseButtonElementDto(
        val size: SizeDto?,
        val position: PositionDto?,
    ) : ElementsDto() {

        data class SizeDto(val kind: String?, val width: Double?, val height: Double?)

        data class PositionDto(val margin: MarginDto?) {
            data class MarginDto(
                val kind: String?,
                val top: Double?,
                val bottom: Double?,
                val left: Double?,
                val right: Double?,
            )
        }
    }
}
