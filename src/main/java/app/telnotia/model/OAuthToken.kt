package app.telnotia.model

/**
 * The user's OAuth token; an empty value means not logged in.
 */
data class OAuthToken(val value: String) {
    fun isEmpty(): Boolean = value.isEmpty()

    companion object {
        fun empty(): OAuthToken = OAuthToken("")
    }

    val token: String get() = value
}
