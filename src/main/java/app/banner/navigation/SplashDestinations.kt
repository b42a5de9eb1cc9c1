/*
 * Supplies the navigation directions that leave the splash screen, both built through companion
 * factories. The banner action carries the Banner in its argument bundle, and the onboarding
 * action takes no arguments.
 */
package app.banner.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Banner
import ru.mybox.app.R

class SplashDestinations {

    private data class ToBannerFragment(
        private val banner: Banner
    ) : NavDirections {
        override val actionId: Int = R.id.action_splashFragment_to_bannerFragment

        /**
         * Builds a new Bundle on each read and stores the banner under the key "banner". It is
         * stored as Parcelable if Banner implements that, otherwise as Serializable, and
         * UnsupportedOperationException is thrown when it is neither.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(Banner::class.java) ->
                        this.putParcelable("banner", banner as Parcelable)
                    Serializable::class.java.isAssignableFrom(Banner::class.java) ->
                        this.putSerializable("banner", banner as Serializable)
                    else -> throw UnsupportedOperationException(
                        Banner::class.java.name + " must implement Parcelable or Serializable or must " +
                                "be an Enum."
                    )
                }
            }

        /**
         * Replaces the generated data-class toString with a fixed readable label.
         */
        override fun toString(): String = "ActionSplashFragmentToBannerFragment(banner=$banner)"
    }

    companion object {
        fun bannerAction(banner: Banner): NavDirections =
            ToBannerFragment(banner = banner)

        fun onboardingAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingFragment)
    }
}
