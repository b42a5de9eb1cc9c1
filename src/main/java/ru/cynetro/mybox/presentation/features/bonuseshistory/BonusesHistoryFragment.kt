/*
 * Shows a bottom dialog with the user's bonus transaction history as a paged list, plus an
 * optional banner about expiring bonuses. initViews starts loading through the view model. The
 * view model's LiveData then fills the banner, feeds pages to the adapter and triggers navigation
 * to the info screen. The layout connects a state container to the list, so an empty state with
 * its own close button can stand in for it. Info buttons found among the container's children are
 * hooked to the view model.
 */
package ru.cynetro.mybox.presentation.features.bonuseshistory

import android.os.Bundle
import android.widget.ImageButton
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.BonusesHistoryBinding as FragmentBonusesHistoryBinding
import app.ui.binding.CloseButtonBinding2 as FragmentBonusesHistoryEmptyBinding
import ru.cynetro.mybox.extensions.withStateContainer
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R
import app.transactions.BonusesViewModel
import app.transactions.TransactionsWithDateAdapter
import app.ui.extensions.addItemSpacing
import app.ui.extensions.formatDate
import app.ui.extensions.formatInteger
import app.ui.extensions.gone
import extensions.navigate
import app.ui.extensions.popBackStack
import app.ui.extensions.visible

class BonusesHistoryFragment : BaseBottomDialogFragment() {

    private val bonusesHistoryViewModel by viewModels<BonusesViewModel>()

    private val viewBinding by viewBinding(FragmentBonusesHistoryBinding::bind)

    lateinit var bonusesHistoryAdapter: TransactionsWithDateAdapter

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_history
    override fun getDefaultType(): BaseBottomDialogFragment.Type = BaseBottomDialogFragment.Type.MEDIUM

    override fun transform(event: String): String {
        return "myboxhistory_profile_screen"
    }

    override fun initViews() {
        bonusesHistoryViewModel.loadData()
    }

    override fun onBindViewModel() {
        with(bonusesHistoryViewModel) {
            // The banner shows only for a successful result that has both the amount and the date.
            // Loading, error results and partial data all hide it.
            observeLiveData(expiredDateLiveData) { resource ->
                with(viewBinding) {
                    if (resource is Resource.Success) {
                        val (bonuses, expiredDate) = resource.data
                        if (bonuses != null && expiredDate != null) {
                            expiredDateText.text = getString(
                                R.string.bonuses_history_bonuses_expired,
                                formatInteger(bonuses, false),
                                expiredDate.formatDate()
                            )
                            expiredDateContainer.visible()
                        } else {
                            expiredDateContainer.gone()
                        }
                    } else {
                        expiredDateContainer.gone()
                    }
                }
            }
            observeLiveData(transactionsLiveData) {
                // The paged data is tied to the view's lifecycle rather than the fragment's.
                bonusesHistoryAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
            observeLiveData(unitEventLiveData){
                // Any unit event opens the info screen, whatever emitted it.
                navigate(BonusesHistoryDirections.actionBonusesHistoryFragmentToBonusesInfoFragment())
            }
        }
    }

    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            attachStateContainer(stateContainer)
            // The empty state has its own layout, and its close button pops the back stack.
            stateContainer.addEmptyState(R.layout.fragment_bonuses_history_empty) { view ->
                with(FragmentBonusesHistoryEmptyBinding.bind(view)) {
                    closeButton.setOnClickListener {
                        popBackStack()
                    }
                }
            }
            with(bonusesHistoryList) {
                addItemSpacing(R.dimen.item_spacing_8)
                // The wrapped adapter, not bonusesHistoryAdapter itself, is set on the list.
                // bonusesHistoryAdapter must already be assigned here, since reading an unassigned
                // lateinit property throws.
                val adapter = bonusesHistoryAdapter.withStateContainer(stateContainer)
                setAdapter(adapter)
            }
            // Only the container's direct children present at this point are searched. Each button
            // found gets the listener, and a child without one yields null and is skipped.
            var retryButton: ImageButton?
            for (index in 0 until stateContainer.childCount) {
                retryButton = stateContainer.getChildAt(index).findViewById(R.id.imageButtonBonusesInfo)
                retryButton?.setOnClickListener {
                    onInfoClick()
                }
            }
        }
    }

    /**
     * A tap on the info button asks the view model to retry through onRetry.
     */
    private fun onInfoClick(){
        bonusesHistoryViewModel.onRetry()
    }
}
