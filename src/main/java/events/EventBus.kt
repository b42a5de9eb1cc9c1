package events

/**
 * Hands every published event to the listeners subscribed at that time.
 */
object EventBus {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<EventListener>()

    fun subscribe(listener: EventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unsubscribe(listener: EventListener) {
        listeners.remove(listener)
    }

    fun publish(event: Event) {
        listeners.forEach { it.send(event) }
    }
}
