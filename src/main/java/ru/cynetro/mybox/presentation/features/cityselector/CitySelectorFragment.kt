/*
 * A bottom sheet for picking a city from a paged, searchable list. Typed text goes to
 * CitySelectorViewModel, which debounces it and publishes PagingData that the injected adapter
 * renders. A row tap goes back through the view model as a selection. The selection is then
 * forwarded to the activity-scoped AddressSharedViewModel, and the sheet dismisses itself. The
 * list sits inside a state container that has an empty-state layout.
 */
package ru.cynetro.mybox.presentation.features.cityselector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import javax.inject.Inject

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.extensions.setVisibleOrInvisible

import app.ui.binding.CitySearchBinding as FragmentCitiesSelectorBinding
import ru.cynetro.mybox.extensions.buildPagingAdapter
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R

class CitySelectorFragment : BaseBottomDialogFragment() {
    private val cityViewModel: CitySelectorViewModel by viewModels()
    private val addressViewModel: AddressSharedViewModel by activityViewModels()
    private val viewBinding: FragmentCitiesSelectorBinding by viewBinding(FragmentCitiesSelectorBinding::bind)

    override fun getLayoutId(): Int
        = R.layout.fragment_cities_selector

    override fun getDefaultType(): Type
        = Type.MEDIUM

    /**
     * This returns the same screen name for every event and ignores the argument.
     */
    override fun transform(event: String): String = "cities_list_screen"

    /**
     * The adapter is field-injected. Both setupViews and restoreState use it, so injection must
     * finish before either one runs.
     */
    @Inject
    lateinit var citiesAdapter: CitySelectorsAdapter

    override fun initViews() {
        // This starts the view model's debounced search subscription. Without it, typed queries
        // never reach the repository.
        cityViewModel.init()
    }

    override fun setupViews() {
        observeLiveData(cityViewModel.queryEmptyLive) {
            // The clear icon is shown only while the trimmed query has text, so whitespace alone
            // hides it.
            viewBinding.imageViewClear.setVisibleOrInvisible { !it }
        }
        // Passing the view lifecycle ties the paging submission to the fragment's view rather than
        // to the fragment.
        observeLiveData(cityViewModel.citiesResultLive) { citiesAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        observeLiveData(cityViewModel.selectedCityLive) {
            addressViewModel.selectCity(it)
            dismiss()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        viewBinding.editTextSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The whole current text is sent on each edit. Trimming and length checks
                    // happen in the view model.
                    cityViewModel.onQueryChanged(s.toString())
                }
            }
        )
        viewBinding.imageViewClear.setOnClickListener {
            // Clearing the field fires afterTextChanged with "". After the debounce, the view
            // model then requests the full list.
            viewBinding.editTextSearch.setText("")
        }
        viewBinding.stateContainer.addEmptyState(R.layout.fragment_cities_empty)
        attachStateContainer(viewBinding.stateContainer)
        viewBinding.recyclerViewCities.itemAnimator = null
        // Taps go through the view model rather than straight to the shared model, so they arrive
        // via selectedCityLive.
        citiesAdapter.setOnCitySelected { city ->
            cityViewModel.onCitySelected(city)
        }
        // The list receives the wrapped adapter built with the state container, not citiesAdapter
        // itself.
        viewBinding.recyclerViewCities.adapter = citiesAdapter.buildPagingAdapter(viewBinding.stateContainer)
    }
}
