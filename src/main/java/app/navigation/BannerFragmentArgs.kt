/*
 * Moves the start banner in and out of a navigation Bundle; toBundle writes it under "banner" and
 * fromBundle reads that same key back.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.Banner

/**
 * The start banner's argument, read from the key the splash and onboarding actions write.
 */
data class BannerFragmentArgs(
    val banner: Banner
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("banner", banner)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BannerFragmentArgs {
            // Set before reading so the Banner parcelable can be unmarshalled; an absent entry
            // makes fromBundle throw.
            bundle.classLoader = BannerFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val banner = bundle.getParcelable<Banner>("banner")
                ?: throw IllegalArgumentException("Argument \"banner\" is missing and does not have an android:defaultValue")
            return BannerFragmentArgs(banner)
        }
    }
}
