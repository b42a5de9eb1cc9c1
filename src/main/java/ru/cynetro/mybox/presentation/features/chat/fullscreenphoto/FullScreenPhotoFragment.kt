/*
 * Shows a single photo full screen. Its URL comes from the navigation arguments, and Glide loads
 * it into a custom target that updates the views. The progress bar appears when loading starts and
 * is hidden again on success or failure, with a fallback drawable shown on failure. Back press
 * navigates back, and the zoom is reset whenever the screen pauses.
 */
package ru.cynetro.mybox.presentation.features.chat.fullscreenphoto

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.extensions.gone
import extensions.navigateBack
import app.ui.extensions.visible
import photo.FullScreenPhotoFragmentArgs
import photo.FullScreenPhotoViewModel
import app.ui.binding.PhotoViewBinding as FragmentFullScreenPhotoBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.mybox.app.R

class FullScreenPhotoFragment : BaseFragment() {

    private val viewModel by viewModels<FullScreenPhotoViewModel>()

    private val viewBinding by viewBinding(FragmentFullScreenPhotoBinding::bind)

    private val navArgs by navArgs<FullScreenPhotoFragmentArgs>()

    /**
     * Held as a field so the same target outlives the load call; onLoadCleared does nothing, which
     * leaves the last image on the view.
     */
    private val imageTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

            viewBinding.photoView.apply {
                setImageDrawable(resource)
            }

            viewBinding.progressBar.gone()
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            viewBinding.photoView.apply {
                setImageResource(R.drawable.ic_img_empty_large)
            }
            viewBinding.progressBar.gone()
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            viewBinding.progressBar.visible()
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_full_screen_photo

    override fun initViews() = Unit

    override fun initialize() = Unit

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setOnBackPressedListener { navigateBack() }

        // Glide.with(view) scopes the request to the lifecycle of the fragment or activity that
        // holds the photo view.
        Glide.with(viewBinding.photoView)
            .load(navArgs.url)
            .into(imageTarget)
    }

    override fun onPause() {
        // Reset zoom before leaving the screen.
        viewBinding.photoView.apply {
            setScale(1.0f)
        }
        super.onPause()
    }
}
