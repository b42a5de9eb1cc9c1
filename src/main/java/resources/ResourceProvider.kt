package resources

import android.content.Context
import android.content.res.Configuration

/**
 * What the pay button reads from the app's resources.
 */
class ResourceProvider(private val context: Context) {

    /**
     * Whether the app shows its night (dark) theme now.
     */
    fun isNightMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
