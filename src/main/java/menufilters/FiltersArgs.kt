/*
 * Moves the filters sheet's two navigation arguments into and out of a Bundle; toBundle and
 * fromBundle must use the same keys.
 */
package menufilters

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.MenuFilters

/**
 * The filters sheet's arguments, under the keys DashboardNavDirections.toFilters writes:
 * "selectedFilters" (the current selection, may be null) and "resetFiltersAfterCancelDialog".
 */
data class FiltersArgs(
    val selected: MenuFilters.Selected?,
    val needClearOnCancel: Boolean
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("selectedFilters", selected)
        putBoolean("resetFiltersAfterCancelDialog", needClearOnCancel)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FiltersArgs {
            // Sets the class loader so the Parcelable MenuFilters.Selected can be read back from
            // the bundle.
            bundle.classLoader = FiltersArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val selected = bundle.getParcelable<MenuFilters.Selected>("selectedFilters")
            // An absent flag reads as false.
            return FiltersArgs(selected, bundle.getBoolean("resetFiltersAfterCancelDialog", false))
        }
    }
}
