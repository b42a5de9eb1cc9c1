/*
 * Bottom sheet explaining bonuses, driven by LoyaltyEntryViewModel. initViews tells the view model
 * whether the cart flow is on the main back stack, the footer's registration button forwards
 * clicks to onBonusesClicked, and the footer is shown only while canShowBonuses is true. The
 * usages text embeds the support phone taken from remote config.
 */
package ru.cynetro.mybox.presentation.features.bonuses.info

import android.os.Bundle
import app.providers.LoyaltyEntryViewModel
import app.ui.extensions.mainNavController
import app.ui.extensions.backStack
import app.ui.extensions.setVisibleIf
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.BonusesInfoBinding as FragmentBonusesInfoBinding
import app.ui.binding.RegistrationBinding
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.mybox.app.R

class BonusesInfoFragment : BaseBottomDialogFragment() {

    private val viewModel: LoyaltyEntryViewModel by viewModels()

    private val viewBinding: FragmentBonusesInfoBinding by viewBinding(FragmentBonusesInfoBinding::bind)

    override fun getDefaultType(): Type = Type.MEDIUM

    override fun getLayoutId() = R.layout.fragment_bonuses_info

    override fun initViews() {
        viewModel.setFromCart(isCartFlowInStack())
    }

    private fun isCartFlowInStack(): Boolean {
        // True when any entry of the main nav controller's back stack is cartFlowFragment, as when
        // this sheet is opened from inside the cart flow.
        return mainNavController().backStack.any { it.destination.id == R.id.cartFlowFragment }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setFooter(R.layout.fragment_bonuses_info_footer) {
            // The footer view inflated by setFooter is bound with RegistrationBinding to reach its
            // registration button.
            val footer = RegistrationBinding.bind(it)
            footer.registrationButton.setOnClickListener {
                viewModel.onBonusesClicked()
            }
        }
        bindUsagesTitle()
    }

    private fun bindUsagesTitle() {
        // The phone is read once during layout setup, so a later remote config change shows only
        // when the layout is set up again.
        val supportPhone = AppRemoteConfig.supportPhone.value.phone
        viewBinding.usagesInfo.usagesTitle3.text = getString(R.string.bonuses_info_usages_title_3, supportPhone)
    }

    override fun onBindViewModel() {
        viewModel.observeNavigationCommands()
        // footerView is nullable, so visibility follows canShowBonuses only while a footer exists.
        observeLiveData(viewModel.canShowBonuses) { showBonuses ->
            footerView?.setVisibleIf { showBonuses }
        }
    }

    /**
     * The result does not depend on event: it is "happybox_profile_screen" while
     * profileFlowFragment is the main controller's current destination, and null for any other or
     * missing destination.
     */
    override fun transform(event: String): String? = when (mainNavController().currentDestination?.id) {
        R.id.profileFlowFragment -> "happybox_profile_screen"
        else -> null
    }
}
