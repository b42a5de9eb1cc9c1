/*
 * A bottom-sheet dialog where the user rates an order as liked or disliked, picks reason options,
 * writes a comment or asks for a reply, and submits. The navigation arguments supply the order id,
 * the starting liked flag and the behaviour, and rateViewModel.init receives the first two both on
 * first display and on reload. onSetupLayout connects the views to the view-model setters and
 * creates the footer rate button. onBindViewModel reacts to the view model's streams: it fills the
 * screen, switches between like and dislike modes, enables the button, and then shows a result
 * state or opens a chat. The rateButton field is shared by the footer setup and the observers,
 * which reach it only through safe calls.
 */
package ru.cynetro.mybox.presentation.features.rateorder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import androidx.navigation.fragment.navArgs
import app.ui.extensions.formatToDateTime
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setOrderStatusColor
import app.ui.extensions.setOrderStatusText
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import rateorder.RateOptionAdapter
import rateorder.RateOrderFragmentArgs
import app.ui.binding.RateButtonBinding as FloatFooterRateOrderBinding
import app.ui.binding.RateOrderBinding as FragmentRateOrderBinding
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderRateLikeDislikeOptions
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.BaseStateContainer
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.cynetro.mybox.presentation.views.ProgressButton
import ru.mybox.app.R

class RateOrderFragment : BaseBottomDialogFragment() {

    /**
     * Entry order matters because setState uses the ordinal as the flipper child index, so LIKE
     * shows child 0 and DISLIKE shows child 1. Reordering the entries would show the wrong option
     * list.
     */
    enum class Mode {
        LIKE,
        DISLIKE
    }

    /**
     * Shown after a successful rating that returns no chat message. Its id matches the liked
     * layout registered in onSetupLayout.
     */
    class LikedState : BaseStateContainer.State(LIKED_STATE_ID)

    class DislikedState : BaseStateContainer.State(DISLIKED_STATE_ID)

    private companion object {
        // State ids of the "liked" and "disliked" result screens in the state container
        private const val LIKED_STATE_ID = 272
        private const val DISLIKED_STATE_ID = 288
    }

    private val requireOrderArgs: RateOrderFragmentArgs by navArgs()

    private val rateViewModel by viewModels<RateOrderViewModel>()
    private val sharedViewModel by activityViewModels<OrderSharedViewModel>()

    private val viewBinding by viewBinding(FragmentRateOrderBinding::bind)

    private val orderId: String by lazy {
        requireOrderArgs.orderId
    }

    private val isLiked: Boolean by lazy {
        requireOrderArgs.isLiked
    }

    /**
     * Read only by transform, which uses it to pick the screen name.
     */
    private val behaviour: OrderDetailsFragment.Behaviour by lazy {
        requireOrderArgs.behaviour
    }

    /**
     * Stays null until the footer callback in onSetupLayout runs. Until then, enabling, state
     * changes and visibility changes aimed at it are silently skipped.
     */
    private var rateButton: ProgressButton? = null

    /**
     * The like and dislike lists each get their own adapter instance, and both report selections
     * to the same setSelectedOptions.
     */
    @Inject
    lateinit var likeOptionsAdapter: RateOptionAdapter

    @Inject
    lateinit var dislikeOptionsAdapter: RateOptionAdapter

    override fun getLayoutId(): Int = R.layout.fragment_rate_order

    override fun getDefaultType(): Type = Type.MEDIUM

    override fun initViews() {
        loadRateDataNow()
    }

    /**
     * The incoming event is ignored. The result is one of two fixed names, chosen by whether the
     * dialog was opened from the profile.
     */
    override fun transform(event: String): String {
        return if (behaviour == OrderDetailsFragment.Behaviour.PROFILE) {
            "orderrate_profile_screen"
        } else {
            "order_rate_screen"
        }
    }

    override fun onBindViewModel() {
        with(rateViewModel) {
            // Every result goes to the state container first so it can show loading and error
            // layouts. Only a Success is unpacked into the order and its options.
            observe(orderWithOptions) { result ->
                viewBinding.stateContainer.setStateFromResult(result)

                if (result is Resource.Success) {
                    val (order, options) = result.data
                    bindOrder(order = order)
                    setOptions(options = options)
                }
            }

            observe(liked) {
                if (it) {
                    setState(Mode.LIKE)
                } else {
                    setState(Mode.DISLIKE)
                }
            }

            observe(canSubmit) {
                rateButton?.isEnabled = it
            }

            // The button mirrors each submit state. On success, the shared view model receives the
            // updated order so other screens using it see the new rating.
            observe(submitResult) {
                rateButton?.applyState(it)

                if (it is Resource.Success) {
                    val (order, chatMessage) = it.data

                    sharedViewModel.updateOrder(order)

                    // A null rating counts as liked through the elvis default, so DislikedState
                    // appears only when the rate value is false. The button is then hidden because
                    // the rating is finished.
                    if (chatMessage == null) {
                        if (order.rateValueOrNull() ?: true) {
                            viewBinding.stateContainer.showState(LikedState())
                        } else {
                            viewBinding.stateContainer.showState(DislikedState())
                        }
                        rateButton?.gone()
                    } else {
                        // When the server returns a chat message, the dialog closes and the chat
                        // opens for this order with that message. Dismissing with state loss
                        // allowed avoids a crash if the instance state was already saved.
                        dismissAllowingStateLoss()
                        startActivity(
                            ChatActivity.createIntent(
                                requireContext(),
                                order.id,
                                chatMessage,
                                true
                            )
                        )
                    }
                } else if (it is Resource.Error) {
                    showError(it.error)
                }
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        viewBinding.run {
            // Both result states wrap their content, while every other state keeps the MEDIUM
            // height.
            attachStateContainer(stateContainer) { state ->
                when (state) {
                    is LikedState -> Type.WRAP
                    is DislikedState -> Type.WRAP
                    else -> getDefaultType()
                }
            }
            stateContainer.setReloadCallback {
                loadRateDataNow()
            }
            stateContainer.addState(R.layout.fragment_rate_order_liked, LIKED_STATE_ID)
            stateContainer.addState(R.layout.fragment_rate_order_disliked, DISLIKED_STATE_ID)

            // Nested scrolling is turned off so the option lists move together with the
            // surrounding scrollView instead of scrolling on their own.
            likeOptionsList.isNestedScrollingEnabled = false
            likeOptionsList.adapter = likeOptionsAdapter
            likeOptionsAdapter.setCallback {
                rateViewModel.setSelectedOptions(it)
            }

            dislikeOptionsList.isNestedScrollingEnabled = false
            dislikeOptionsList.adapter = dislikeOptionsAdapter
            dislikeOptionsAdapter.setCallback {
                rateViewModel.setSelectedOptions(it)
            }

            // Turning the switch on hides the comment field and relabels the button as a message
            // action. Turning it off restores both. The keyboard is hidden first because the
            // comment field may still have focus.
            needAnswerSwitch.setOnCheckedChangeListener { _, isChecked ->
                hideKeyboard()
                rateViewModel.setNeedAnswer(isChecked)

                if (isChecked) {
                    commentLayout.gone()
                    rateButton?.setText(R.string.rate_order_action_message)
                } else {
                    commentLayout.visible()
                    rateButton?.setText(R.string.rate_order_action_rate)
                }
            }

            orderCommentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The whole current text is sent on every edit, so the view model always holds the
                // latest comment.
                override fun afterTextChanged(s: Editable?) {
                    rateViewModel.setComment(s.toString())
                }
            })

            likeButton.setOnClickListener {
                rateViewModel.setLiked()
            }

            dislikeButton.setOnClickListener {
                rateViewModel.setDisliked()
            }

            // The button starts hidden. bindOrder reveals it once the order has loaded, so nothing
            // can be submitted before the data arrives.
            setFooter(R.layout.float_footer_rate_order) {
                val footer = FloatFooterRateOrderBinding.bind(it)
                footer.rateButton.gone()
                footer.rateButton.setOnClickListener {
                    hideKeyboard()
                    rateViewModel.submit()
                }
                rateButton = footer.rateButton
            }

            // When the keyboard opens, the sheet expands and scrolls to the bottom to keep the
            // comment field visible. The scroll is posted so it runs after the layout resizes.
            // When the keyboard closes, the comment field loses focus.
            useKeyboardCallbacks({
                expand()
                scrollView.post {
                    scrollView.smoothScrollTo(0, scrollView.height)
                }
            }, {
                orderCommentEditText.clearFocus()
            })
        }
    }

    private fun setState(mode: Mode) {
        viewBinding.run {
            // Animates the selection, text and visibility changes made below inside scrollView.
            TransitionManager.beginDelayedTransition(scrollView)
            when (mode) {
                Mode.LIKE -> {
                    likeButton.isSelected = true
                    dislikeButton.isSelected = false
                    commentTitleText.text = getString(R.string.rate_order_like_comment_title)
                    orderCommentEditText.hint = getString(R.string.rate_order_like_comment_hint)

                    // Switching to LIKE turns the reply switch off. If the switch was on, its
                    // listener then shows the comment field again, resets the button text and
                    // clears the need-answer flag in the view model.
                    needAnswerSwitch.isChecked = false
                }
                Mode.DISLIKE -> {
                    likeButton.isSelected = false
                    dislikeButton.isSelected = true
                    commentTitleText.text = getString(R.string.rate_order_dislike_comment_title)
                    orderCommentEditText.hint =
                        getString(R.string.rate_order_dislike_comment_hint)
                }
            }
            optionsFlipper.displayedChild = mode.ordinal

            // Asking for a reply is offered only for a dislike.
            needAnswerLayout.setVisibleIf {
                mode == Mode.DISLIKE
            }
        }
    }

    private fun setOptions(options: OrderRateLikeDislikeOptions) {
        likeOptionsAdapter.setItems(options.likeOptions)
        dislikeOptionsAdapter.setItems(options.dislikeOptions)
    }

    /**
     * Besides filling the header, this reveals the rate button, which stays hidden until an order
     * has loaded.
     */
    private fun bindOrder(order: Order) = viewBinding.run {
        orderTitleText.text = getString(R.string.rate_order_title, order.number)
        orderDateText.text = order.createdAt.formatToDateTime()
        orderStatusText.setOrderStatusText(order)
        orderStatusText.setOrderStatusColor(order)
        rateButton?.run(ProgressButton::visible)
    }

    /**
     * Called both for the first load and from the state container's reload callback after an
     * error.
     */
    private fun loadRateDataNow() {
        rateViewModel.init(orderId, isLiked)
    }
}
