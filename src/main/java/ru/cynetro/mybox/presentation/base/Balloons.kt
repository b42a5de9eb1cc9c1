package ru.cynetro.mybox.presentation.base

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import ru.mybox.app.R

/**
 * The app's hint balloons.
 */
object Balloons {

    /**
     * The hint above the dashboard's filters button; it closes on a tap anywhere and goes with the
     * fragment's view.
     */
    fun createMenuFiltersBalloon(fragment: Fragment): Balloon =
        Balloon.Builder(fragment.requireContext())
            .setText(fragment.getString(R.string.balloon_menu_filters))
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.balloon_text))
            .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.balloon_background))
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setPadding(12)
            .setCornerRadius(8f)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .build()
}
