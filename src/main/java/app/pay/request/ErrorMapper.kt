/*
 * Contract for reading a NetworkServiceError from success and error bodies, where null means none,
 * and for rewriting errors.
 */
package app.pay.request

import app.json.JsonItem
import com.yandex.xplat.yandex.pay.NetworkServiceError

internal interface ErrorMapper {
	
	fun parseBody(body: JsonItem): NetworkServiceError?
	
	fun parseErrorBody(errorBody: JsonItem): NetworkServiceError?
	
	fun mapError(error: NetworkServiceError): NetworkServiceError
	
}
