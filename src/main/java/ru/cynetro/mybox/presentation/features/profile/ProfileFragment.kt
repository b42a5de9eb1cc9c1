/*
 * Renders the profile screen from ProfileViewModel LiveData and sends every tap to that view
 * model, which handles loading and navigation. onSetupLayout wires the listeners and initialize
 * starts the first load. The user observer drives the state container and the loyalty card. A QR
 * code emission opens a dialog that raises the window brightness, with the earlier value kept in
 * savedBrightness from show until dismiss.
 */
package ru.cynetro.mybox.presentation.features.profile

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.formatInteger
import app.ui.extensions.formatPrice
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.visible
import app.ui.binding.ProfileBinding as FragmentProfileBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.mybox.app.R

class ProfileFragment : BaseFragment() {
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its active
     * order list.
     */
    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels()
    private val viewBinding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)
    /**
     * Brightness in effect before the QR dialog raised it. It is null when no boost is active, so
     * a dismiss without a prior boost restores nothing.
     */
    private var savedBrightness: Float? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_profile
    }

    override fun onBindViewModel() {
        observeNavigationCommands(profileViewModel)

        observeLiveData(profileViewModel.user) {
            viewBinding.stateContainer.setStateFromResult(it)
            // The card is filled only when the Resource carries data, so loading and error states
            // leave it as it was.
            it.dataOrNull()?.let { setBonusesCard(it) }
        }

        observeLiveData(profileViewModel.version) { version ->
            viewBinding.appVersionText.text = getString(
                R.string.profile_app_version,
                version,
            )
        }

        viewBinding.appVersionText.setOnLongClickListener { profileViewModel.openDebug(); true }

        // Each emitted code builds a new dialog, and its show and dismiss listeners pair the boost
        // with its restore.
        observeLiveData(profileViewModel.qrCode) { code ->
            val dialog =
                AlertDialogFactory.createQrCodeAlert(requireContext(), qrCodeLink = code)
            dialog.setOnShowListener { setBrightnessBoost(true) }

            dialog.setOnDismissListener { setBrightnessBoost(false) }
            dialog.show()
        }

        observeLiveData(profileViewModel.notification) {
            if (it is Resource.Success) {
                AlertDialogFactory.createNotificationAlert(requireContext(), it.data).show()
            }
        }

        // updateCounter is called without a cap, so the exact number of active orders is shown and
        // the counter hides when the list is empty.
        observeLiveData(orderSharedViewModel.activeOrderList) { orders ->
            viewBinding.ordersItem.updateCounter(orders.size)
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        viewBinding.stateContainer.setReloadCallback { profileViewModel.load() }

        viewBinding.bonusesRegistration.root.setOnClickListener {
            profileViewModel.openBonuses()
            BaseAnalytics.executeWithScreenIdAndAttrs {
                it.logClickLoyaltyBanner("profile_screen")
            }
        }

        viewBinding.bonusesCard.root.setOnClickListener { profileViewModel.openBonuses() }

        viewBinding.bonusesCard.qrCodeButton.setOnClickListener { profileViewModel.emitQrCode() }

        viewBinding.addressItem.setOnClickListener { profileViewModel.openAddresses() }

        viewBinding.ordersItem.setOnClickListener { profileViewModel.openOrders() }

        viewBinding.supportItem.setOnClickListener { profileViewModel.openSupport() }

        viewBinding.settingsItem.setOnClickListener { profileViewModel.openSettings() }

        viewBinding.aboutCompanyItem.setOnClickListener { profileViewModel.openSettings() }
    }

    private fun setBonusesCard(user: User) {
        // Non-members get the registration banner, and a banner view event is logged on each user
        // update. Members get the card.
        if (!user.isRegisteredInLoyaltyProgram) {
            viewBinding.bonusesRegistration.root.visible()
            viewBinding.bonusesCard.root.gone()
            BaseAnalytics.executeWithScreenIdAndAttrs {
                it.logViewLoyaltyBanner("profile_screen")
            }
        } else {
            viewBinding.bonusesCard.bonusesValueText.text = formatInteger(user.bonuses ?: 0, false)
            viewBinding.bonusesCard.cashbackValueText.text =
                getString(R.string.profile_cashback, user.cashback ?: 0)

            val currentLevelAmount = user.loyalty?.currentLevelAmount
            val balanceToNextLevel = user.loyalty?.balanceToNextLevel

            // Both loyalty values are needed to size the bar. If either is missing, the text is
            // hidden and the bar turns invisible but keeps its layout space.
            if (currentLevelAmount != null && balanceToNextLevel != null) {
                // Max is set before progress so the progress is not clamped by an older, smaller
                // max. For example, current 300 and 200 to the next level give max 500 and a bar
                // filled to 60%.
                viewBinding.bonusesCard.levelProgress.max =
                    currentLevelAmount.value + balanceToNextLevel.value
                viewBinding.bonusesCard.levelProgress.visible()
                viewBinding.bonusesCard.balanceToNextLevelText.visible()

                // The animated setProgress overload exists only from API 24, so older devices jump
                // straight to the value.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    viewBinding.bonusesCard.levelProgress.setProgress(
                        currentLevelAmount.value,
                        true
                    )
                } else {
                    viewBinding.bonusesCard.levelProgress.progress =
                        currentLevelAmount.value
                }

                viewBinding.bonusesCard.balanceToNextLevelText.text = getString(
                    R.string.profile_balance_to_next_level,
                    balanceToNextLevel.formatPrice()
                )
            } else {
                viewBinding.bonusesCard.balanceToNextLevelText.gone()
                viewBinding.bonusesCard.levelProgress.invisible()
            }
            viewBinding.bonusesRegistration.root.gone()
            viewBinding.bonusesCard.root.visible()
        }
    }

    override fun initialize() {
        profileViewModel.load()
    }

    // Raises the screen brightness while the QR code dialog is shown and restores it afterwards.
    private fun setBrightnessBoost(enabled: Boolean) {
        // Without an attached activity there is no window, and the call does nothing.
        val window = activity?.window ?: return
        if (enabled) {
            val current = window.attributes.screenBrightness
            // Only values below 0.7 are raised. For example, 0.4 is saved and replaced by 0.7,
            // while 0.9 is left alone and nothing is saved. The default -1, which follows the
            // system setting, also counts as below 0.7 and is restored on dismiss.
            if (current < 0.7f) {
                savedBrightness = current
                // Assigning the attributes back is what makes the window apply the change. Editing
                // the returned object alone does not.
                window.attributes = window.attributes.apply {
                    screenBrightness = 0.7f
                }
            }
        } else {
            savedBrightness?.let {
                window.attributes = window.attributes.apply {
                    screenBrightness = it
                }
                // Cleared so that a later dismiss cannot restore a stale value.
                savedBrightness = null
            }
        }
    }

    override fun getScreenName(event: String): String? {
        return "profile_screen"
    }
}
