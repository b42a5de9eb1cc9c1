package eventus

/**
 * Receives each reported event, serialized as JSON text.
 */
interface Reporter {
    fun add(event: String)
}
