package auth

/**
 * The pay account's OAuth token under the name the SDK's component stores it by; the one class is
 * [app.telnotia.model.OAuthToken].
 */
typealias OAuthToken = app.telnotia.model.OAuthToken
