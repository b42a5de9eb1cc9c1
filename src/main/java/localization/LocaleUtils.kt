package localization

import android.content.Context
import java.util.Locale

/**
 * The locale the pay button's texts and logos follow.
 */
object LocaleUtils {
    fun getLocale(context: Context): Locale = nh.currentLocale(context)
}
