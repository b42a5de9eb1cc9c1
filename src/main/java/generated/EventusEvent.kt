/*
 * Models an analytics event as a name plus an ordered map of JSON attributes, and derives
 * follow-up events from it. create stamps the session's eventus id and the name; createError
 * records a failed derivation under the error event name. complete and fail copy the attributes,
 * link back through an origin id and yield an event with a suffixed name, while track sends this
 * event and one of those later. send goes through report, where the runtime's report state may
 * emit a prelude event first.
 */
package generated

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.jsonItemToAny
import com.yandex.xplat.common.undefinedToNull
import app.json.JsonInteger
import app.json.JsonItem
import app.json.Promise
import app.json.forEachEntry
import app.json.putAndReturn
import eventus.EventSerializer
import eventus.EventusNames
import eventus.EventusRuntime
import eventus.Reporter

open class EventusEvent private constructor(name: String, builder: ValueMapBuilder) {
    companion object EventusEventFactory {
        /**
         * The id and name are written into the caller's builder itself, so the caller's builder is
         * changed too.
         */
        public fun create(name: String, builder: ValueMapBuilder): EventusEvent {
            builder.withEventusId(EventusRuntime.session.id)
            builder.withName(name)
            return EventusEvent(name, builder)
        }

        /**
         * No eventus id is added here, so an error event has none; calling complete or fail on it
         * yields another error event.
         */
        public fun createError(event: String, reason: String): EventusEvent {
            val builder = ValueMapBuilder.forSource("error").markOther().withReason(reason).withEvent(event)
            return EventusEvent(EventusNames.errorEventName(), builder)
        }

        private fun reportEvent(reporter: Reporter, event: EventusEvent?) {
            if (event != null) {
                reporter.add(EventSerializer.serialize(event))
            }
        }
    }

    private val name: String
    private val attributes: MutableMap<String, JsonItem>

    public open fun fail(reason: String?, moreValues: ValueMapBuilder?): EventusEvent {
        val name = this.name + EventusNames.failSuffix()
        // The origin id is this event's own eventus id; without it no link can be formed, so an
        // error event is returned instead.
        val eventusId = this.getLongAttribute(EventusNames.eventusIdKey())
        if (eventusId != null) {
            var builder = ValueMapBuilder.fromMap(this.attributes).withOriginId(eventusId).markOther().withReason(reason)
            if (moreValues != null) {
                builder = builder.merge(moreValues)
            }
            // create replaces the copied eventus id with the current session's id and the name
            // with the suffixed one, so the new event gets its own id.
            return EventusEventFactory.create(name, builder)
        }
        else {
            return EventusEventFactory.createError(name, "Origin eventus id was not found")
        }
    }

    public open fun getAttributes(): MutableMap<String, Any> {
        val e = LinkedHashMap<String,Any>()
        forEachEntry(attributes) { item, key ->
            val v = jsonItemToAny(item)
            if (v != null) {
                putAndReturn(e, key, v)
            }
        }
        return e
    }

    public open fun getLongAttribute(attribute: String): Long? {
        val item = undefinedToNull(this.attributes[attribute]) ?: return null
        // A value stored under the key but not as a JSON integer, such as a string, gives null as
        // if it were absent.
        if (item.kind != JSONItemKind.INTEGER) {
            return null
        }
        return (item as JsonInteger).getLongValue()
    }

    public open fun report(reporter: Reporter) {
        var chain = EventusRuntime.reportState().chain()
        if (EventusRuntime.reportState().needsPrelude(this)) {
            EventusEventFactory.reportEvent(reporter, chain.before())
            // The chain is fetched again after the prelude is reported, so after() runs on the
            // chain the report state holds at that point.
            chain = EventusRuntime.reportState().chain()
        }
        EventusEventFactory.reportEvent(reporter, chain.after(this))
    }

    public open fun complete(moreValues: ValueMapBuilder?): EventusEvent {
        val name = this.name + EventusNames.completeSuffix()
        val eventusId = this.getLongAttribute(EventusNames.eventusIdKey())
        if (eventusId != null) {
            var builder = ValueMapBuilder.fromMap(this.attributes).withOriginId(eventusId)
            if (moreValues != null) {
                builder = builder.merge(moreValues)
            }
            return EventusEventFactory.create(name, builder)
        }
        else {
            return EventusEventFactory.createError(name, "Origin eventus id was not found")
        }
    }

    // Sends this event now, then a complete or fail event carrying the elapsed time once the promise settles.
    public open fun <T> track(promise: Promise<T>): Promise<T> {
        // With a start of 1000 and settling at 1250, the timespan is 250 clock units.
        val startTime = EventusRuntime.clock().now()
        val getTimespanParams = fun(): ValueMapBuilder {
            val now = EventusRuntime.clock().now()
            val timespan = now - startTime
            return ValueMapBuilder.fromMap(LinkedHashMap<String,JsonItem>()).withTimespan(timespan)
        }
        this.send()
        promise.then(fun(v: T) { this.complete(getTimespanParams()).send() }, fun(e: YSError) { this.fail(e.message, getTimespanParams()).send() })
        return promise
    }

    public fun getName(): String {
        return name
    }

    public open fun send() {
        this.report(EventusRuntime.reporter())
    }

    init {
        // build returns the builder's own map, so attributes shares it with the builder passed in.
        this.attributes = builder.withName(name).build()
        this.name = name
    }
}
