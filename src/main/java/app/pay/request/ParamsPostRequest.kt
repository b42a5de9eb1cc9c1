/*
 * Sends a POST whose JSON body wraps the subclass's parameters under a single "params" key;
 * subclasses override createParams to fill it.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.xplat.common.NetworkMethod

internal abstract class ParamsPostRequest : BaseRequest() {
    override fun getBody(): JsonObject {
        return JsonObject().put(key = "params", value = createParams())
    }

    /**
     * Defaults to an empty object, so the body becomes {"params": {}} when not overridden.
     */
    protected open fun createParams(): JsonObject {
        return JsonObject()
    }

    override fun encoding(): RequestEncoding = JsonRequestEncoding()
    override fun method(): NetworkMethod {
        return NetworkMethod.POST
    }
}
