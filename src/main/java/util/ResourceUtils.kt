package util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.yandex.pay.core.utils.LanguageCode
import java.util.Locale

/**
 * Reads what the sheet's views need from the resources.
 */
object ResourceUtils {

    /**
     * Whether the resources are those of the night (dark) theme.
     */
    fun themeOf(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isNightModeOn(resources: Resources): Boolean = themeOf(resources)

    /**
     * The context's night mode: [Configuration.UI_MODE_NIGHT_YES] or [Configuration.UI_MODE_NIGHT_NO].
     */
    fun getNightMode(context: Context): Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * The string [id] in the language [languageCode], whatever the device's language.
     */
    fun getLocalizedString(context: Context, languageCode: LanguageCode, id: Int): String {
        val configuration = Configuration(context.resources.configuration).apply { setLocale(Locale(languageCode.code)) }
        return context.createConfigurationContext(configuration).resources.getString(id)
    }
}
