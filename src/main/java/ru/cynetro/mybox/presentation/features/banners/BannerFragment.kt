/*
 * Shows a banner passed through navigation arguments. initialize hands the banner to
 * BannerViewModel, which republishes it through LiveData that onBindViewModel observes to fill the
 * image, texts and text color. The action button gets a label picked at random from three strings,
 * and its click is forwarded to the view model, which decides where to navigate. Keyboard and
 * navigation bar insets become padding on the root view.
 */
package ru.cynetro.mybox.presentation.features.banners

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.navigation.BannerFragmentArgs
import app.ui.extensions.loadImage
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.ui.binding.BannerBinding as FragmentBannerBinding
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.mybox.app.R

class BannerFragment : BaseFragment() {

    private val navArgs: BannerFragmentArgs by navArgs()

    private val viewModel: BannerViewModel by viewModels()

    private val viewBinding by viewBinding(FragmentBannerBinding::bind)

    /**
     * Resolved lazily, so the navigation arguments are read only when the banner is first needed.
     */
    private val banner by lazy { navArgs.banner }

    override fun getLayoutRes() = R.layout.fragment_banner

    override fun initialize() {
        // The banner reaches the views only through the view model's LiveData, observed in
        // onBindViewModel, not by binding it here directly.
        viewModel.publishBanner(banner)
    }

    override fun onBindViewModel() {
        observeNavigationCommands(viewModel)
        observeLiveData(viewModel.banner) { bindBanner(it) }
    }

    private fun bindBanner(banner: Banner) {
        viewBinding.bannerBackgroundImage.loadImage(banner.image)
        // One color parsed from the banner's textColor string is applied to both name and
        // description so the two texts always match.
        val textColor = banner.textColor.parseAsColor()
        viewBinding.bannerNameText.setTextColor(textColor)
        viewBinding.bannerDescriptionText.setTextColor(textColor)
        viewBinding.bannerNameText.text = banner.name
        viewBinding.bannerDescriptionText.text = banner.description
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A new random label among the three strings is chosen each time restoreState runs, so it
        // can differ after the fragment is recreated.
        viewBinding.bannerActionButton.setText(
            arrayOf(
                R.string.banner_action_1,
                R.string.banner_action_2,
                R.string.banner_action_3
            ).random()
        )
        viewBinding.bannerActionButton.setOnClickListener {
            viewModel.onActionClick()
        }
    }

    // Pads the view by the keyboard and navigation bar insets
    override fun hideKeyboard() {
        Insetter.builder()
            .padding(windowInsetTypesOf(ime = true, navigationBars = true))
            .consume(Insetter.CONSUME_AUTO)
            .build()
            .applyToView(requireView())
    }
}
