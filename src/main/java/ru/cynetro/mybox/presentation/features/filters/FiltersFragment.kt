/*
 * Bottom-sheet dialog for choosing composition filters and a sorting. The initial choice comes
 * from the navigation arguments. initViews hands it to FiltersViewModel, which loads the filter
 * catalogue. The loaded result fills both lists and shows the footer, and each tap in the lists
 * updates the view model's working selection. Apply or Reset emits one event that the fragment
 * forwards to the activity-scoped MenuFiltersViewModel before closing. Cancelling can also clear
 * the activity's filters.
 */
package ru.cynetro.mybox.presentation.features.filters

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.ApplyResetBinding
import app.ui.binding.FiltersSortingBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import javax.inject.Inject
import menufilters.FiltersArgs
import menufilters.SortingAdapter
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.models.ProductFilter
import ru.cynetro.mybox.domain.models.ProductSorting
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel
import ru.mybox.app.R

class FiltersFragment : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_filters

    override val skipCollapsed: Boolean = true

    private val viewModel: FiltersViewModel by viewModels()

    private val activityViewModel: MenuFiltersViewModel by activityViewModels()

    private val navArgs: FiltersArgs by navArgs()

    @Inject
    lateinit var filtersByCompositionAdapter: FiltersByCompositionsAdapter

    @Inject
    lateinit var sortingAdapter: SortingAdapter

    private val viewBinding: FiltersSortingBinding by viewBinding(FiltersSortingBinding::bind)

    override fun getDefaultType(): BaseBottomDialogFragment.Type {
        return BaseBottomDialogFragment.Type.MEDIUM
    }

    override fun initViews() {
        // Setting the initial selection also starts the catalogue load, so the data observed in
        // onBindViewModel depends on this call.
        viewModel.setInitialSelected(navArgs.selected)
    }

    override fun onBindViewModel() {
        observeLiveData(viewModel.menuFiltersLiveData) {
            viewBinding.container.setStateFromResult(it)
            // The footer shows only for a successful load, so Apply and Reset cannot be pressed
            // while loading or after an error.
            if (it is Resource.Success) {
                setFiltersByComposition(it.data.filters)
                setSorting(it.data.sorting)
                footerView?.visible()
            } else {
                footerView?.gone()
            }
        }
        // Reset arrives here as null, so the activity view model receives null filters. Either
        // way, the dialog closes.
        observeLiveData(viewModel.applySelectedLiveData) { selected: MenuFilters.Selected? ->
            activityViewModel.setFilters(selected)
            dismiss()
        }
    }

    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            attachStateContainer(container)
            // Reloading repeats the same repository request and reuses the stored selection, so
            // picks made before a failed load are kept.
            container.setReloadCallback { viewModel.reload() }

            recyclerViewFiltersByComposition.apply {
                // A wrapping flexbox row lays the filters out left to right and starts a new line
                // when the width runs out.
                layoutManager = FlexboxLayoutManager(requireContext()).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.FLEX_START
                    alignItems = AlignItems.STRETCH
                }
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                adapter = filtersByCompositionAdapter.apply {
                    // The preselected filters are set before any data arrives. Rows then take
                    // their highlight from this set when set() supplies the list.
                    setSelectedFilters(navArgs.selected?.filters)
                    // Every toggle sends the adapter's whole set to the view model, replacing the
                    // filters in the working selection.
                    setSelectionCallback { viewModel.setFilters(it) }
                }
            }

            recyclerViewSorting.apply {
                layoutManager = LinearLayoutManager(requireContext())
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                adapter = sortingAdapter.apply { setCallback { viewModel.setSorting(it) } }
            }

            setFooter(R.layout.fragment_filters_footer) { view ->
                ApplyResetBinding.bind(view).run {
                    resetButton.setOnClickListener { viewModel.onResetClick() }
                    applyButton.setOnClickListener { viewModel.onApplyClick() }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The navigation argument decides whether dismissing without Apply or Reset also clears
        // the activity's filters. Apply and Reset close through dismiss() instead.
        if (navArgs.needClearOnCancel) {
            activityViewModel.clearFilters()
        }
        super.onCancel(dialog)
    }

    private fun setFiltersByComposition(list: List<ProductFilter>) {
        with(viewBinding) {
            // An empty list hides the whole composition section, heading included, while the
            // adapter still gets the empty list.
            containerFiltersByComposition.setVisibleIf { list.isNotEmpty() }
            filtersByCompositionAdapter.set(list)
        }
    }

    private fun setSorting(list: List<ProductSorting>) {
        with(viewBinding) {
            containerSorting.setVisibleIf { list.isNotEmpty() }
            // Without a passed sorting, the default one from the list is selected
            val selected = navArgs.selected?.sorting ?: list.firstOrNull { it.isDefault }
            // The selection is given before the list, and both are taken from the same loaded
            // result.
            sortingAdapter.setSelected(selected)
            sortingAdapter.set(list)
        }
    }

    /**
     * Every event name is mapped to the same screen name.
     */
    override fun transform(event: String): String = "view_search_items_screen"
}
