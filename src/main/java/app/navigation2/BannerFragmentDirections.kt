/*
 * Builds the navigation action from the onboarding screen to the banner screen. The companion
 * factory wraps a Banner in a private data class, and that class's arguments getter packs the
 * banner into a new Bundle under the key "banner" each time it is read.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Banner
import ru.mybox.app.R.id as ViewIds

class BannerFragmentDirections {
    /**
     * As a data class, two actions holding equal banners compare equal.
     */
    private data class ActionOnboardingFragmentToBannerFragment(
        val banner: Banner
    ) : NavDirections {
        override val actionId = ViewIds.action_onboardingFragment_to_bannerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a Banner that implements both is
                // stored with putParcelable. If it implements neither, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Banner::class.java)) {
                    result.putParcelable("banner", this.banner as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Banner::class.java)) {
                    result.putSerializable("banner", this.banner as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Banner::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

        companion object {
        fun actionToBannerFragment(banner: Banner): NavDirections = ActionOnboardingFragmentToBannerFragment(
            banner
        )
    }
}
