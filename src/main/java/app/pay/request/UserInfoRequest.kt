/*
 * GET request to the user info endpoint, overriding only its relative URL, its URL encoding and
 * its method.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.RequestEncoding
import app.json.UrlEncoding
import com.yandex.xplat.common.NetworkMethod

internal open class UserInfoRequest : BaseRequest() {
	
	override fun getUrl(): String =
		"web-api/mobile/v1/user_info"
	
	override fun encoding(): RequestEncoding = UrlEncoding()
	
	override fun method() = NetworkMethod.GET
	
}
