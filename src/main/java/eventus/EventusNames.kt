package eventus

/**
 * Names and keys that tie a completion or failure event to the event it follows.
 */
object EventusNames {
    fun completeSuffix(): String = "_complete"

    fun failSuffix(): String = "_fail"

    fun errorEventName(): String = "eventus_error"

    fun eventusIdKey(): String = "eventus_id"

    fun originIdKey(): String = "origin_eventus_id"
}
