/*
 * Loads the user's saved cards from the XPlat API, but only when the stored OAuth token marks the
 * user as authorized.
 */
package pay.session

import app.telnotia.model.CardItem
import app.telnotia.model.OAuthToken
import cardstorage.CardStorage
import cardstorage.isAuthorized
import com.yandex.pay.core.XPlatApi

internal class PaymentMethodsLoader(
    private val xplatApiProvider: () -> XPlatApi,
    private val authTokenStorage: CardStorage<OAuthToken>,
) {
    private val api: XPlatApi get() = xplatApiProvider()

    fun loadCards(
        completion: (Result<List<CardItem>>) -> Unit,
    ) {
        // When the user is not authorized, the completion is never invoked, so callers get no
        // result at all.
        if (authTokenStorage.isAuthorized) {
            api.getUserCards(completion)
        }
    }
}
