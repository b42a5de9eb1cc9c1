/*
 * Describes a GET to the user_cards endpoint using URL encoding; it does not override getBody,
 * unlike the JSON POST requests here.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.RequestEncoding
import app.json.UrlEncoding
import com.yandex.xplat.common.NetworkMethod

internal open class UserCardsRequest : BaseRequest() {
    override fun getUrl() = "api/mobile/v1/user_cards"

    override fun encoding(): RequestEncoding = UrlEncoding()
    override fun method(): NetworkMethod {
        return NetworkMethod.GET
    }
}
