package checkout.state

import app.telnotia.model.OAuthToken

/**
 * State for OAuth authorization token management.
 *
 * @property token Current OAuth token
 * @property loading Whether authorization is in progress
 */
data class AuthorizationState(
    val token: OAuthToken,
    val loading: Boolean
) {
    companion object Factory {
        /**
         * Empty state uses a token from OAuthToken.empty() rather than null, with no authorization
         * running.
         */
        fun empty() = AuthorizationState(
            token = OAuthToken.empty(),
            loading = false
        )
    }
}
