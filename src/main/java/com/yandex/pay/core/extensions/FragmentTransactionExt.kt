/*
 * Sets up shared-element bottom-sheet transitions on a fragment that a transaction is adding,
 * animating from the current fragment's root view. This happens only when animation is requested
 * and that root has a transition name. Otherwise both shared-element transitions are cleared, so a
 * reused fragment does not keep an old animation.
 */
package com.yandex.pay.core.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import anim.BottomSheetAnimRes
import com.yandex.pay.core.ui.transitions.BottomSheetTransition
import transition.TransitionEndListener

internal fun FragmentTransaction.setUpFragmentAnimation(
    fragment: Fragment,
    currentFragmentRoot: View?,
    animated: Boolean
) {
    val transitionName = currentFragmentRoot?.transitionName
    // All three checks are needed because addSharedElement takes a view together with a non-null
    // transition name.
    if (animated && currentFragmentRoot != null && transitionName != null) {
        addSharedElement(currentFragmentRoot, transitionName)

        val enterTransition = BottomSheetTransition(BottomSheetAnimRes.ENTER_SHOW, BottomSheetAnimRes.EXIT_SHOW)
        fragment.sharedElementEnterTransition = enterTransition
        fragment.sharedElementReturnTransition = BottomSheetTransition(BottomSheetAnimRes.ENTER_RETURN, BottomSheetAnimRes.EXIT_RETURN)

        // Only the enter transition reports completion to the fragment; the return transition gets
        // no listener.
        if (fragment is TransitionEndListener) {
            enterTransition.onAnimationCompleteListener = {
                fragment.onTransitionEnd()
            }
        }
    } else {
        fragment.sharedElementEnterTransition = null
        fragment.sharedElementReturnTransition = null
    }
}
