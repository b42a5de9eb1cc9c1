/*
 * Shows a header above a card list and has a view model fill in both. The view model is built from
 * the activity's application, the activity-scoped MainViewModel and a metrics object from the core
 * component. A CardsListView wrapper is created around the recycler for each view. The list is
 * bound when the view is created and again whenever the selected index changes. The header is
 * bound once per view.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.ui.views.CardsListView
import com.yandex.pay.core.viewmodels.CardsListViewModel
import sdk.core.CoreComponentHolder
import app.binding.RecyclerHeaderBinding as FragmentRecyclerHeaderBinding
import ru.mybox.app.R
import utils.simpleLazy

internal class CardsListFragment : BaseFragment<CardsListViewModel>(R.layout.fragment_recycler_header) {

    /**
     * Fetched on first access, which happens when the view model factory below runs.
     */
    private val coreComponent: CoreComponent by simpleLazy(CoreComponentHolder::get)

    /**
     * The factory runs on first access to viewModel, and requireActivity throws if no activity is
     * attached at that point.
     */
    protected val viewModel by viewModels<CardsListViewModel> {
        CardsListViewModel.Factory(
            application = requireActivity().application,
            parentViewModel = mainViewModel,
            metrica = coreComponent.metrica,
        )
    }

    private var binding: FragmentRecyclerHeaderBinding? = null

    private val requireBinding: FragmentRecyclerHeaderBinding
        get() = requireNotNull(binding)

    private var cardsListView: CardsListView? = null

    private val requireCardsListView: CardsListView
        get() = requireNotNull(cardsListView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecyclerHeaderBinding.bind(view)
        cardsListView = CardsListView(requireBinding.recyclerView)
        // Besides the direct bind below, each selectedIndex update rebinds the list while the view
        // is alive.
        viewModel.selectedIndex.observe(viewLifecycleOwner) { bindCardsList() }
        bindHeaderView()
        bindCardsList()
    }

    /**
     * Both references are dropped so nothing holds the destroyed views. The require getters throw
     * until the next onViewCreated.
     */
    override fun onDestroyView() {
        binding = null
        cardsListView = null
        super.onDestroyView()
    }

    private fun bindCardsList() {
        viewModel.updateCardsList(requireCardsListView)
    }

    private fun bindHeaderView() {
        viewModel.updateHeader(requireBinding.headerView)
    }

    companion object {
        fun newInstance(): CardsListFragment {
            return CardsListFragment()
        }
    }
}
