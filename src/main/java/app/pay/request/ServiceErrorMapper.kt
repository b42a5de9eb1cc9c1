/*
 * Error mapper for the mobile backend. Success bodies never yield an error, and error bodies
 * become MobileBackendApiError when they parse as MobileBackendErrorResponse. Other errors gain a
 * mobile_backend trigger.
 */
package app.pay.request

import app.json.JsonItem
import com.yandex.xplat.yandex.pay.ExternalErrorTrigger
import com.yandex.xplat.yandex.pay.MobileBackendApiError
import com.yandex.xplat.yandex.pay.MobileBackendErrorResponse
import com.yandex.xplat.yandex.pay.NetworkServiceError

internal open class ServiceErrorMapper : ErrorMapper {
	
	override fun parseBody(body: JsonItem): NetworkServiceError? = null
	
	override fun parseErrorBody(errorBody: JsonItem): NetworkServiceError? {
		val result = MobileBackendErrorResponse.fromJsonItem(errorBody)
		
		// An error body that fails to parse gives null rather than an error.
		return if (result.isFailure) {
			null
		} else MobileBackendApiError(result.getValue())
	}
	
	/**
	 * MobileBackendApiError passes through unchanged. Any other error goes to withTrigger with
	 * ExternalErrorTrigger.mobile_backend.
	 */
	override fun mapError(error: NetworkServiceError): NetworkServiceError = when (error) {
		is MobileBackendApiError -> error
		else -> error.withTrigger(ExternalErrorTrigger.mobile_backend)
	}
	
}
