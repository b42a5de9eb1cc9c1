/*
 * Sets up a Metrica reporter from the API key resource and forwards both EventBus events and log
 * messages to it, adding global debug, version and host-app fields. The companion is the single
 * entry point: activate must run first to create the instance, subscribe to the bus and register
 * as the "metrica" logger, and only after that do send and log route through report.
 */
package payments.analytics

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import ru.mybox.app.R

import events.Event
import events.EventBus
import events.EventListener

import app.json.LogSink
import app.json.Logging
import app.pay.request.EventTracker
import app.pay.request.LogTags
import app.pay.request.PayKeys

/**
 * Yandex.Metrica reporting provider
 */
internal class MetricaReporter(
    context: Context,
    debug: Boolean,
    logging: Boolean
) {

    private val reporter: IReporter
    private val globalParams: Map<String, Any?>

    init {
        val config = ReporterConfig
            .newConfigBuilder(context.getString(R.string.telnotia_metrica_api_key)).apply {
                if (logging) withLogs()
            }
            .build()

        YandexMetrica.activateReporter(context, config)
        reporter = YandexMetrica.getReporter(context, context.getString(R.string.telnotia_metrica_api_key))
        // Reads EventTracker.basicEvents, which activate clears right after construction, so those
        // values have to be captured here first.
        globalParams = EventTracker.basicEvents.values + mapOf(
            PayKeys.getIsDebugKey() to debug,
            PayKeys.getPayVersionKey() to "0.2.1",
            PayKeys.getHostAppKey() to context.applicationInfo.packageName
        )
    }

    private fun report(name: String, params: Map<String, Any?>) {
        // globalParams goes on the right, so on a key clash the global value replaces the event's
        // own value.
        val parameters = params + globalParams
        reporter.reportEvent(name, parameters)
    }

    companion object : EventListener, LogSink {
        /**
         * Unset until activate runs; calling log or send before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MetricaReporter

        fun activate(context: Context, isDebug: Boolean, enableLogging: Boolean) {
            instance = MetricaReporter(context, isDebug, enableLogging)
            EventTracker.basicEvents.clear()
            EventBus.subscribe(this)
            Logging.registerLogger("metrica", this)
        }

        private fun reportMessage(name: String, message: String) {
            send(name, mutableMapOf(PayKeys.getMessageKey() to message))
        }

        private fun send(name: String, params: Map<String, Any?>) {
            instance.report(name, params)
        }

        override fun log(message: String) {
            reportMessage(LogTags.errorTag, message)
        }

        override fun send(event: Event) {
            send(event.name, event.params)
        }
    }
}
