package pay.model

/**
 * The sign-in token of the pay account, under the name the sheet's view models import.
 */
typealias OAuthToken = app.telnotia.model.OAuthToken
