package app.settings

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their SerializedName keys; productRecommendations, for example, uses
 * productScreen. Only mainRecommendations is nullable.
 */
data class RecommendationsConfig(
    @SerializedName("productScreen")
    val productRecommendations: List<String>,
    @SerializedName("cartScreen")
    val cartRecommendations: List<String>,
    @SerializedName("mainScreen")
    val mainRecommendations: Boolean?
)
