package events

/**
 * Receives the events published on [EventBus].
 */
interface EventListener {
    fun send(event: Event)
}
