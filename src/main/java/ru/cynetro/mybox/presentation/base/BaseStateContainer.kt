/*
 * A ViewFlipper that shows one of several state layouts at a time: content, loading, error and an
 * optional empty view. Loading and error layouts are inflated in the constructor. The last child
 * declared in XML becomes content in onFinishInflate, and addEmptyState can append more.
 * childIndices maps each state id to its child position. Callers go through showState, or through
 * the Resource and Paging helpers that pick a state for them; showState switches the displayed
 * child, binds error details and then notifies stateListener.
 */
package ru.cynetro.mybox.presentation.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.binding.ErrorViewBinding
import app.ui.extensions.dialPhone as openPhone
import errors.ParsedError
import errors.errorMessage
import errors.errorTitle
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.exception.ErrorType
import ru.mybox.app.R

class BaseStateContainer(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    /**
     * These ids are keys of childIndices, not child positions; the actual positions depend on the
     * order in which layouts are inflated.
     */
    companion object {
        const val CONTENT_ID = 0
        const val LOADING_ID = 1
        const val ERROR_ID = 2
        const val EMPTY_ID = 3
    }

    /**
     * The setter gets another JVM name because the generated setter would have the same signature
     * as the explicit setReloadCallback method below. The reload button reads this property at
     * click time, so a later assignment still takes effect.
     */
    @set:JvmName("assignReloadCallback") var reloadCallback: (() -> Unit)? = null

    private val hasEmptyState get() = childIndices.containsKey(EMPTY_ID)

    protected val lastChildIndex get() = childCount - 1

    var stateListener: StateListener? = null

    /**
     * Maps state id to child index. With a single XML child, loading is 0, error is 1 and content
     * is 2.
     */
    protected val childIndices = HashMap<Int, Int>()

    /**
     * These heights are used only by applyMinimumHeights, not at construction.
     */
    private val loadingMinHeight = resources.getDimensionPixelSize(R.dimen.state_loading_min_height)
    private val errorMinHeight = resources.getDimensionPixelSize(R.dimen.state_error_min_height)

    /**
     * True while a timeout error is shown and its call-phone dialog has already been opened.
     */
    private var supportDialogShown = false

    /**
     * This runs before the XML children are added, so loading and error take the first indices.
     */
    init {
        addState(R.layout.base_state_loading, LOADING_ID)
        addState(
            R.layout.base_state_error,
            ERROR_ID
        ) { view ->
            val binding = ErrorViewBinding.bind(view)
            with(binding) {
                buttonReload.setOnClickListener { reloadCallback?.invoke() }
            }
        }
    }

    /**
     * Reverse lookup in childIndices by scanning its entries; returns -1 for a child with no
     * registered state, which applyMinimumHeights then treats as height 0.
     */
    private fun findStateId(index: Int): Int {
        var id = -1
        for ((key, value) in childIndices) {
            if (value == index) {
                id = key
                break
            }
        }
        return id
    }

    private fun bindError(view: View, error: ParsedError) {
        val errorType = error.type
        val errorTitle = error.errorTitle(view.context.resources)
        val errorMessage = error.errorMessage(view.context.resources)

        val binding = ErrorViewBinding.bind(view)
        with(binding) {
            imageViewErrorIcon.setImageResource(errorType.getIconRes())
            textViewErrorTitle.text = errorTitle
            textViewErrorMessage.text = errorMessage
            // The call-phone dialog opens once when a timeout error is bound, not on repeated
            // binds while the error stays shown.
            if (errorType == ErrorType.TIMEOUT && !supportDialogShown) {
                val context = view.context
                AlertDialogFactory.showSupportPhoneDialog(context, {
                    view.context.openPhone(it)
                })
            }
            // Any non-timeout error clears the flag, so a later timeout opens the dialog again;
            // non-error states clear it in showState.
            supportDialogShown = errorType == ErrorType.TIMEOUT
        }

        // Only screens hosted by an analytics-aware fragment report the error
        (view.findFragment<Fragment>() as? BaseAnalytics.StringMapper)
            ?.transform("error_app")
            ?.let { screenName ->
                BaseAnalytics.log { it.logAppError(screenName, errorTitle, errorMessage) }
            }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (childCount <= 0) {
            error("The count of children must be more than 0")
        }

        // At this point the last child is the last one declared in the XML, so it becomes the
        // content view; earlier XML children get no state id.
        childIndices[CONTENT_ID] = lastChildIndex

        // In the layout preview, this shows the content instead of the loading view at index 0.
        if (isInEditMode) {
            showState(Content())
        }
    }

    fun addState(
        @LayoutRes layoutRes: Int,
        stateId: Int,
        init: ((view: View) -> Unit)? = null
    ) {
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        // Each inflated layout is appended at the end, so its index is the current last index.
        childIndices[stateId] = lastChildIndex
        init?.invoke(getChildAt(lastChildIndex))
    }

    fun addEmptyState(
        @LayoutRes layoutRes: Int,
        init: ((view: View) -> Unit)? = null
    ) {
        addState(layoutRes, EMPTY_ID, init)
    }

    fun setReloadCallback(reloadClickCallback: () -> Unit) {
        reloadCallback = reloadClickCallback
    }

    /**
     * Gives every child the same height, which applyMinimumHeights overwrites per state.
     */
    fun setChildMinimumHeight(@Px height: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setMinimumHeight(height)
        }
    }

    fun applyMinimumHeights() {
        for (i in 0 until childCount) {
            // Loading and error children get their dimension heights; content, empty and
            // unregistered children get 0.
            getChildAt(i).minimumHeight = when (findStateId(i)) {
                LOADING_ID -> loadingMinHeight
                ERROR_ID -> errorMinHeight
                else -> 0
            }
        }
    }

    fun <T> setStateFromResult(result: Resource<T>){
        when(result){
            is Resource.Loading -> showLoading()
            is Resource.Success -> showContent()
            is Resource.Error -> setStateError(result.error)
        }
    }

    /**
     * Only a Success whose data passes emptyCondition shows the empty view. That requires an empty
     * layout added through addEmptyState, otherwise showState throws.
     */
    fun <T> bindResult(result: Resource<T>, emptyCondition: ((result: T) -> Boolean)) {
        if ((result is Resource.Success) && emptyCondition(result.data)) {
            showEmpty()
        } else {
            setStateFromResult(result)
        }
    }

    fun bindStates(states: CombinedLoadStates, emptyCheck: (() -> Boolean)) {
        val state = states.refresh
        when (state) {
            is LoadState.Loading -> showLoading()
            is LoadState.NotLoading -> {
                // An empty list is only final once no further pages can be appended
                if (emptyCheck()) {
                    // Example: refresh finished with an empty list but append is not at its end.
                    // Neither branch runs, and the current state, often loading, stays until a
                    // later call.
                    if (hasEmptyState && states.append.endOfPaginationReached) {
                        showEmpty()
                    } else if (!hasEmptyState && states.append.endOfPaginationReached) {
                        showContent()
                    }
                } else {
                    showContent()
                }
            }
            is LoadState.Error -> setStateError(ErrorParser.parse(state.error))
        }
    }

    fun showState(
        state: State,
        init: ((view: View) -> Unit)? = null
    ) {
        // Throws IllegalStateException for a state whose layout was never added, such as Empty
        // without addEmptyState.
        val index = childIndices[state.stateId] ?: error("Unsupported state: $state")

        if (displayedChild != index) {
            displayedChild = index
        }

        // Error states ignore init because their view is rebound from the ParsedError on every
        // call.
        when (state) {
            is Error -> bindError(getChildAt(index), state.error)
            else -> {
                supportDialogShown = false
                init?.invoke(getChildAt(index))
            }
        }

        // Called on every showState, even when the same state is shown again.
        stateListener?.onStateChanged(state)
    }

    fun showContent() {
        showState(Content())
    }

    fun showEmpty() {
        showState(Empty())
    }

    fun showLoading() {
        showState(Loading())
    }

    fun setStateError(error: ParsedError) {
        showState(Error(error))
    }

    abstract class State(val stateId: Int)

    class Content : State(CONTENT_ID)

    class Loading : State(LOADING_ID)

    class Error(val error: ParsedError) : State(ERROR_ID)

    class Empty : State(EMPTY_ID)

    fun interface StateListener {
        fun onStateChanged(state: State)
    }
}
