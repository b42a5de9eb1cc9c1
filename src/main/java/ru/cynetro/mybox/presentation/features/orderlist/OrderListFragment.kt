/*
 * Shows the user's past orders as a paged list inside a medium bottom dialog and turns list
 * interactions into navigation, dialogs and cart updates. Row taps go through adapter callbacks
 * into OrderListViewModel, which answers through LiveData streams that this fragment observes to
 * navigate, confirm a reorder or close itself. The shared order view model pushes edited orders
 * back into the list, and the shared cart view model receives a repeated cart before the cart flow
 * opens.
 */
package ru.cynetro.mybox.presentation.features.orderlist

import android.os.Bundle
import app.ui.extensions.addItemSpacing
import extensions.navigate
import extensions.navigateBack
import app.ui.extensions.navigateGlobal
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import navigation.ProfileFlowFragmentDirections
import orderrate.OrderRateDirections
import app.ui.binding.OrdersBinding as FragmentOrderListBinding
import app.ui.binding.CloseButtonBinding as FragmentOrderListEmptyBinding
import ru.cynetro.mybox.extensions.withStateContainer
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.mybox.app.R

class OrderListFragment : BaseBottomDialogFragment() {

    private val listViewModel: OrderListViewModel by viewModels()

    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels()

    private val cartSharedViewModel: CartSharedViewModel by activityViewModels()

    /**
     * Opens the sheet at the medium size rather than another Type.
     */
    override fun getDefaultType(): Type {
        return Type.MEDIUM
    }

    private val viewBinding by viewBinding(FragmentOrderListBinding::bind)

    @Inject
    lateinit var orderListAdapter: OrderListAdapter

    /**
     * Ignores the incoming event name, so every analytics event from this screen carries the same
     * screen name.
     */
    override fun transform(event: String): String {
        return ANALYTICS_SCREEN_NAME
    }

    override fun getLayoutId() = R.layout.fragment_order_list

    /**
     * Loading starts here; the result arrives later through pagedOrdersData.
     */
    override fun initViews() {
        listViewModel.getOrders()
    }

    override fun onBindViewModel() {
        listViewModel.apply {
            observeLiveData(pagedOrdersData) {
                // Paging needs a lifecycle to scope the submitted data, so the view lifecycle is
                // used rather than the fragment's own.
                orderListAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
            observeLiveData(detailOrderEventsData) { order ->
                navigate(OrderListFragmentDirections.create(orderId = order.id))
            }
            observeLiveData(orderStatusEventsData) {
                // first is the tapped order and second is its isRated flag, both passed on to the
                // rating screen.
                navigateGlobal(OrderRateDirections.orderRate(orderId = it.first.id, it.second))
            }
            observeLiveData(confirmReorderEventsData) { order ->
                AlertDialogFactory.showRepeatOrderDialog(requireContext(), order) {
                    listViewModel.reorderDirectly(order)
                }
            }
            observeLiveData(cartStateData) {
                // The shared result handling runs before the branches below, so it sees every
                // state, loading included.
                handleResult(it)
                if (it is Resource.Success) {
                    // The repeated cart is handed to the activity-scoped cart model before
                    // navigating, so the cart flow can read it when it opens.
                    cartSharedViewModel.repeat(it.data)
                    navigateGlobal(ProfileFlowFragmentDirections.actionToCartFlowFragment())
                } else if (it is Resource.Error) {
                    showError(it.error)
                }
            }
            observeLiveData(dismissEventsData) {
                navigateBack()
            }
        }

        // Replaces a single row in place when another screen changes an order, without reloading
        // the pages.
        observeLiveData(orderSharedViewModel.order) { updatedOrder ->
            orderListAdapter.updateOrder(updatedOrder)
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            stateContainer.apply {
                attachStateContainer(this, emptyWrapTypeCallback)
                // The empty layout's close button dismisses the whole sheet through the view
                // model.
                addEmptyState(R.layout.fragment_order_list_empty) {
                    FragmentOrderListEmptyBinding.bind(it).buttonClose.setOnClickListener { listViewModel.dismiss() }
                }
            }

            ordersList.run {
                addItemSpacing(R.dimen.item_spacing_28)
                orderListAdapter.setCallbacks(
                    OrderListAdapter.Callbacks(
                        orderCallback = { listViewModel.openOrderDetails(it) },
                        rateCallback = { order, isRated -> listViewModel.requestOrderStatus(order, isRated) },
                        repeatCallback = { listViewModel.reorder(it) }
                    )
                )
                // Wrapping the adapter lets the state container show the empty state from the
                // adapter's load results.
                adapter = orderListAdapter.withStateContainer(viewBinding.stateContainer)
            }
        }
    }

    override fun onDestroyView() {
        // Adapter cleanup runs before the base class tears the view down.
        orderListAdapter.resetAdapters()
        super.onDestroyView()
    }

    private companion object {
        const val ANALYTICS_SCREEN_NAME = "orderslist_profile_screen"
    }
}
