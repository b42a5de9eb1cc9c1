/*
 * Profile avatar that plays one randomly chosen Lottie animation, with an active-order dot and a
 * message counter drawn over it. Both overlays start hidden. Callers toggle the dot through
 * setHasActiveOrder and drive both the counter and the animation's playback through
 * setMessagesCount.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ViewProfileIconBinding
import kotlin.random.Random
import ru.mybox.app.R

class ProfileIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProfileIconBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.viewProfileIconNotification.visibility = View.GONE
        binding.textViewProfileIconMessagesCount.visibility = View.GONE
        val animations = listOf(
            R.raw.lottie_profile_chewing,
            R.raw.lottie_profile_winking,
            R.raw.lottie_profile_pokerface,
            R.raw.lottie_profile_smex,
            R.raw.lottie_profile_smile
        )
        // Random.nextInt(size) yields 0 until 4, so any of the five animations can be picked, and
        // separate instances or recreated screens may show different ones.
        val animation = animations[Random.nextInt(animations.size)]
        binding.lottieProfileIcon.setAnimation(animation)
    }

    fun setHasActiveOrder(hasActiveOrder: Boolean) {
        if (hasActiveOrder) {
            binding.viewProfileIconNotification.visibility = View.VISIBLE
        } else {
            binding.viewProfileIconNotification.visibility = View.GONE
        }
    }

    fun setMessagesCount(count: Int) {
        // A positive count, say 3, shows "3" and replays the animation from its first frame; zero
        // or any negative count hides the counter and pauses the animation where it is.
        if (count > 0) {
            binding.textViewProfileIconMessagesCount.text = count.toString()
            binding.textViewProfileIconMessagesCount.visibility = View.VISIBLE
            binding.lottieProfileIcon.setProgress(0f)
            binding.lottieProfileIcon.resumeAnimation()
        } else {
            binding.textViewProfileIconMessagesCount.visibility = View.GONE
            binding.lottieProfileIcon.pauseAnimation()
        }
    }
}
