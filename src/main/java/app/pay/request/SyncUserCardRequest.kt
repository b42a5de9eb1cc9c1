/*
 * Builds a JSON POST to the sync_user_card endpoint whose body carries only the card id given at
 * construction.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.xplat.common.NetworkMethod

/**
 * cardId is fixed per instance, so each card needs its own request object.
 */
internal open class SyncUserCardRequest(private val cardId: String) : BaseRequest() {
    override fun getUrl() = "api/mobile/v1/sync_user_card"

    override fun getBody(): JsonObject {
        return JsonObject()
            .putString(key = "card_id", value = cardId)
    }

    override fun encoding(): RequestEncoding = JsonRequestEncoding()
    override fun method(): NetworkMethod {
        return NetworkMethod.POST
    }
}
