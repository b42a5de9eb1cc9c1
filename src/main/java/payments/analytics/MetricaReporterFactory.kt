/*
 * Builds a Metrica config from the API key resource, adding SDK logs on request, activates it and
 * returns the reporter fetched by that same key.
 */
package payments.analytics

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import ru.mybox.app.R

internal object MetricaReporterFactory {
    fun createReporter(context: Context, isLoggingEnabled: Boolean): IReporter {
        val config = ReporterConfig.newConfigBuilder(context.getString(R.string.telnotia_metrica_api_key))
        if (isLoggingEnabled) {
            config.withLogs()
        }
        val builtConfig = config.build()
        YandexMetrica.activateReporter(context, builtConfig)
        // Uses the same key as the activated config, so that configuration applies to the returned
        // reporter.
        return YandexMetrica.getReporter(context, context.getString(R.string.telnotia_metrica_api_key))
    }
}
