package app.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Property names differ from their c_2 keys; productRecommendations, for example, uses
 * productScreen. Only mainRecommendations is nullable.
 */
data class RecommendationsConfig(
    @c_2("productScreen")
    val productRecommendations: List<String>,
    @c_2("cartScreen")
    val cartRecommendations: List<String>,
    @c_2("mainScreen")
    val mainRecommendations: Boolean?
)
