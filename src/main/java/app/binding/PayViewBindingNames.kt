package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * The names the pay SDK's views give the views of their shared bindings.
 */

/** The checkout button's loading shimmer. */
internal val ShimmerGroupBinding.telnotiaShimmer: ShimmerFrameLayout get() = shimmerLayout

/** The checkout button's amount and label. */
internal val ShimmerGroupBinding.telnotiaButtonContainer: Group get() = topGroup

/** The checkout button's progress while checking out. */
internal val ShimmerGroupBinding.telnotiaCheckoutProgressIndicationGroup: Group get() = bottomGroup

/** The checkout button's progress or error text. */
internal val ShimmerGroupBinding.telnotiaProgressIndicationTitle: TextView get() = footerTextView

/** The avatar's picture. */
internal val ShimmerCardBinding.telnotiaAvatarImage: ImageView get() = imageView

/** The avatar's name. */
internal val ShimmerCardBinding.telnotiaAvatarName: TextView get() = textView

/** The avatar's shimmer while it loads. */
internal val ShimmerCardBinding.telnotiaShimmer: ShimmerFrameLayout get() = shimmerLayout

/** The card-binding button's title. */
internal val TextProgressBinding.telnotiaBindCardButtonTitle: TextView get() = textView

/** The card-binding button's progress. */
internal val TextProgressBinding.telnotiaProgressBar: android.widget.ProgressBar get() = progressBar

/** The pay button's logo. */
internal val PlusPointsBinding.telnotiaLogo: ImageView get() = iconView

/** The pay button's text when it shows no card. */
internal val PlusPointsBinding.telnotiaPayNonePersonalizedText: TextView get() = titleView

/** The pay button's card label. */
internal val PlusPointsBinding.telnotiaCardNumber: TextView get() = subtitleView

/** The pay button's account avatar. */
internal val PlusPointsBinding.telnotiaAvatar: ImageView get() = secondIconView
