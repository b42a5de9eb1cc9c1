package payments.analytics

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica

internal object MetricaReporterFactory {
    fun createReporter(context: Context, isLoggingEnabled: Boolean): IReporter {
        val config = ReporterConfig.newConfigBuilder("YOUR_METRICA_API_KEY")
        if (isLoggingEnabled) {
            config.withLogs()
        }
        val builtConfig = config.build()
        // Activating first makes the returned reporter use the logging choice made here.
        YandexMetrica.activateReporter(context, builtConfig)
        return YandexMetrica.getReporter(context, "YOUR_METRICA_API_KEY")
    }
}
