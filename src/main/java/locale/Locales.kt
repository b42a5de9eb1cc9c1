package locale

import android.content.Context
import java.util.Locale

/**
 * The locale the sheet formats amounts in.
 */
fun currentLocale(context: Context): Locale = nh.currentLocale(context)
