/*
 * Bottom dialog that lists pickup points for the city passed in navigation arguments and returns
 * the chosen point to the caller. The city goes to the view model in `initViews`. The `points`
 * resource then drives both the state container and the adapter's items. Taps on a point go to
 * `viewModel.onPointSelected`. When `selectedPoint` emits, the point is sent as a fragment result
 * and the dialog closes.
 */
package ru.cynetro.mybox.presentation.features.pointsselector

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.city.PointsSelectorFragmentArgs
import javax.inject.Inject
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.RecyclerStateBinding as FragmentPointsSelectorBinding
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R

class PointsSelectorFragment : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int
        = R.layout.fragment_points_selector

    private val viewModel: PointsSelectorViewModel by viewModels()

    private val viewBinding: FragmentPointsSelectorBinding by viewBinding(FragmentPointsSelectorBinding::bind)

    private val navArgs: PointsSelectorFragmentArgs by navArgs()

    /**
     * Read lazily, because navigation arguments are only available once the fragment has its
     * arguments set.
     */
    private val city: City by lazy {
        navArgs.city
    }

    @Inject
    lateinit var pointsSelectorAdapter: PointsSelectorAdapter

    override fun getDefaultType() = Type.MEDIUM

    override fun initViews() {
        viewModel.setCity(city)
    }

    override fun onBindViewModel() = with(viewModel) {
        observeLiveData(points) {
            // Every resource state updates the loading/error container, but only a `Success`
            // result replaces the adapter's items, so earlier data stays during reloads.
            viewBinding.stateContainer.setStateFromResult(it)
            if (it is Resource.Success) {
                pointsSelectorAdapter.setItems(it.data)
            }
        }
        observeLiveData(selectedPoint) { point ->
            setFragmentResult(REQUEST_CODE_POINT, bundleOf(RESPONSE_KEY_POINT to point))
            dismiss()
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(viewBinding) {
        attachStateContainer(stateContainer)

        // The reload button re-requests points through the view model rather than rebuilding the
        // screen.
        stateContainer.setReloadCallback {
            viewModel.refresh()
        }

        recyclerView.adapter = pointsSelectorAdapter.apply {
            setCallbacks(PointsSelectorAdapter.Callbacks(
                pointInfoClick = { item ->
                    viewModel.onPointSelected(item)
                },
                pointAddClick = {
                    // no op
                }
            ))

        }
    }

    /**
     * Every event maps to the same screen name, whatever the input string.
     */
    override fun transform(event: String): String = "pickup_points_list_screen"

    companion object {
        /**
         * Kept private because only this fragment sends under the request key, while the public
         * response key lets receivers read the bundle.
         */
        private const val REQUEST_CODE_POINT = "REQUEST_CODE_POINT"
        const val RESPONSE_KEY_POINT = "RESPONSE_KEY_POINT"
    }
}
