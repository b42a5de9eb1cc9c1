package eventus

import app.json.Logging
import generated.EventusEvent
import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out event ids: each read of [id] gives the next one, so every event gets its own.
 */
class EventusSession internal constructor() {
    private val counter = AtomicLong(0)

    val id: Long
        get() = counter.incrementAndGet()
}

/**
 * Milliseconds of the wall clock.
 */
class EventusClock internal constructor() {
    fun now(): Long = System.currentTimeMillis()
}

/**
 * Events are reported one by one as they come: nothing is sent ahead of an event, and the event
 * itself goes out unchanged.
 */
class EventChain internal constructor() {
    fun before(): EventusEvent? = null

    fun after(event: EventusEvent): EventusEvent = event
}

class EventusReportState internal constructor() {
    private val chain = EventChain()

    fun chain(): EventChain = chain

    fun needsPrelude(event: EventusEvent): Boolean = false
}

/**
 * The runtime shared by all analytics events: ids, clock, report state and the reporter, which
 * writes each event to the SDK log.
 */
object EventusRuntime {
    val session: EventusSession = EventusSession()

    private val clock = EventusClock()
    private val state = EventusReportState()
    private val logReporter = object : Reporter {
        override fun add(event: String) {
            Logging.log(event)
        }
    }

    fun clock(): EventusClock = clock

    fun reportState(): EventusReportState = state

    fun reporter(): Reporter = logReporter
}
