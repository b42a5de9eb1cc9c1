/*
 * Maps valvaro status responses to network errors. parseBody reports an error only when the status
 * is outside the success set. parseErrorBody turns any parsable error body into a
 * ValvaroBackendApiError. Both return null when the body does not parse as a status response, so
 * unparsable bodies never become errors here.
 */
package valvaro

import app.json.JsonItem
import app.json.ValueSet
import app.pay.request.ErrorMapper
import com.yandex.xplat.yandex.pay.ValvaroStatus3dsResponse
import com.yandex.xplat.yandex.pay.ExternalErrorTrigger
import com.yandex.xplat.yandex.pay.NetworkServiceError
import com.yandex.xplat.yandex.pay.valvaro.ValvaroBackendApiError

internal open class ValvaroErrorMapper : ErrorMapper {

    companion object {
        /**
         * These statuses count as no error. For example, a body with status wait_for_processing
         * makes parseBody return null, while a status of failed would yield
         * ValvaroBackendApiError.
         */
        private val successStatuses: ValueSet<String> = ValueSet(mutableListOf(
            "success",
            "wait_for_notification",
            "wait_for_processing",
        ))
    }

    override fun parseBody(body: JsonItem): NetworkServiceError? {
        val parseResult = ValvaroStatus3dsResponse.status3dsFromJsonItem(body)
        if (parseResult.isFailure) {
            return null
        }
        val response = parseResult.getValue()
        return if (response.status in successStatuses) {
            null
        } else {
            ValvaroBackendApiError(response)
        }
    }

    override fun parseErrorBody(errorBody: JsonItem): NetworkServiceError? {
        val parseResult = ValvaroStatus3dsResponse.status3dsFromJsonItem(errorBody)
        if (parseResult.isFailure) {
            return null
        }
        return ValvaroBackendApiError(parseResult.getValue())
    }

    /**
     * Backend errors pass through unchanged; others are tagged with the valvaro trigger.
     */
    override fun mapError(error: NetworkServiceError): NetworkServiceError {
        return if (error is ValvaroBackendApiError) {
            error
        } else {
            error.withTrigger(ExternalErrorTrigger.valvaro)
        }
    }
}
