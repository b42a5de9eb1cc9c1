package payments.analytics

import com.yandex.pay.core.data.Merchant

internal class SessionHolder(
    private val merchantDetails: Merchant
) {
    /**
     * Volatile, so an id replaced on one thread is visible to threads reading it when sending
     * events.
     */
    @Volatile
    var sessionId: String = "out_from_session"
        private set

    /**
     * Builds the merchant id + current millis + 13 random characters from 62 letters and digits.
     */
    fun refreshSession() {
        val newId = buildString {
            append(merchantDetails.id.value)
            append(System.currentTimeMillis().toString())
            // random alphanumeric suffix of 13 chars
            repeat(13) { this.append((('a'..'z') + ('A'..'Z') + ('0'..'9')).random()) }
        }
        sessionId = newId
    }

    fun resetSession() {
        sessionId = "out_from_session"
    }
}
