/*
 * Base bottom-sheet dialog. Dependencies are injected on attach and the subclass layout is
 * inflated. Then onViewCreated runs a fixed chain: rounded outline, initial sheet type, close FAB,
 * slide callback and drag flags, followed by the subclass hooks setupViews and onSetupLayout, the
 * footer, and onBindViewModel. A Type sets the peek height as a share of screen height and,
 * through an attached BaseStateContainer, the minimum height of the container's children; the
 * container can switch the type as its state changes. Rx subscriptions live in a
 * CompositeDisposable made per view and disposed in onDestroyView, and one progress dialog at most
 * is held at a time.
 */
package ru.cynetro.mybox.presentation.base

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.createViewModelLazy
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.AndroidSupportInjection as Injection
import app.ui.extensions.addBottomSheetFooter
import app.ui.extensions.dialPhone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.invisible
import app.ui.extensions.setVisibleIf
import errors.ParsedError
import errors.errorMessage
import errors.errorTitle
import extensions.closeScreen
import extensions.navigateBack
import extensions.navigateReplace
import extensions.navigateTo
import app.ui.extensions.navigateGlobal
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import repository.UserLocalRepository
import io.reactivex.disposables.CompositeDisposable
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.exception.ErrorType
import ru.cynetro.mybox.presentation.base.bottom.BottomSheetFabBehavior
import ru.cynetro.mybox.utils.KeyboardHandler
import ru.mybox.app.R
import dev.chrisbanes.insetter.Insetter

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(), BaseAnalytics.StringMapper {

    /**
     * Filled by injection in onAttach; viewModels() reads it through ViewModelFactoryProvider, so
     * view models must not be created before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userLocalRepository: UserLocalRepository

    /**
     * Created anew in each onViewCreated and disposed in onDestroyView, so disposeOnDestroyView
     * only works while the view exists.
     */
    private lateinit var viewBindingsDisposable: CompositeDisposable

    private var stateContainer: BaseStateContainer? = null
    /**
     * True only when a container was attached with a type callback; onViewCreated then skips the
     * default type and leaves the choice to the callback.
     */
    private var hasStateContainerCallback = false

    var footerView: View? = null
        private set

    private var fab: FloatingActionButton? = null

    private var analyticsEnabled: Boolean = false
    /**
     * Threshold for onSlide, whose offset runs from 0 at peek height to -1 when hidden; -0.1 means
     * a drag a tenth of the way down past the peek.
     */
    private var peekRatio: Float = -0.1f

    /**
     * The only progress dialog this fragment keeps; showProgress replaces it and dismissProgress
     * clears it.
     */
    private var progressDialog: AlertDialog? = null

    private var type: Type? = null

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected fields are set before any later
        // lifecycle step reads them.
        Injection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both hooks run before onCreateView, so they must not touch the sheet's views.
        initViews()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgress()
        viewBindingsDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs only when tracking is on and transform maps "screen_view" to a name; the default
        // transform returns null, so nothing is logged unless a subclass overrides it.
        if (shouldTrackScreenView()) {
            transform("screen_view")?.let {
                BaseAnalytics.withAnalytics { analytics ->
                    analytics.logScreenView(it, userLocalRepository.city)
                }
            }
        }
    }

    /**
     * analyticsEnabled starts false, so a subclass overrides this to turn screen tracking on.
     */
    open fun shouldTrackScreenView(): Boolean {
        return analyticsEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any later hook that calls disposeOnDestroyView.
        viewBindingsDisposable = CompositeDisposable()
        restoreState(savedInstanceState)
        setupOutline()
        // initViews, restoreState or earlier code may have attached a container with a callback;
        // only if none did is the subclass default type applied here.
        if (hasStateContainerCallback.not()) {
            setTypeAndApply(getDefaultType())
        }
        setupFab()
        setupBottomSheetCallback()
        // The open flags are read once here, so they must already hold their final values.
        BottomSheetBehavior.from(bottomSheet).isDraggable = draggableEnabled
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = skipCollapsed
        setupViews()
        onSetupLayout(savedInstanceState)
        // The footer is added only here, so setFooter must be called in setupViews or
        // onSetupLayout for it to appear.
        coordinatorLayout.addBottomSheetFooter(footerView)
        onBindViewModel()
        FirebaseInAppTracker(viewLifecycleOwner.lifecycle) { event ->
            transform(event)
        }
    }

    override fun transform(event: String): String? = null

    protected fun <T> observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) {
        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed and calling
        // this with no view throws.
        liveData.observe(viewLifecycleOwner) { action(it) }
    }

    protected fun BaseViewModel.observeNavigationCommands() {
        // Each command first drops the progress dialog and the keyboard so neither outlives the
        // screen being left.
        observeLiveData(navigationCommands) { navigationCommand ->
            dismissProgress()
            this@BaseBottomDialogFragment.hideKeyboard()
            when (navigationCommand) {
                is NavigationCommand.To ->
                    this@BaseBottomDialogFragment.navigateTo(navigationCommand.directions)
                is NavigationCommand.Navigate ->
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@BaseBottomDialogFragment)
                        .navigate(navigationCommand.directions)
                is NavigationCommand.MapAction ->
                    this@BaseBottomDialogFragment.navigateGlobal(navigationCommand.uriSrc)
                is NavigationCommand.Replace ->
                    this@BaseBottomDialogFragment.navigateReplace(navigationCommand.directions)
                is NavigationCommand.Back -> this@BaseBottomDialogFragment.navigateBack()
                is NavigationCommand.Close -> this@BaseBottomDialogFragment.closeScreen()
            }
        }
    }

    protected fun Disposable.disposeOnDestroyView() {
        // Once onDestroyView has disposed the composite, anything added before the next
        // onViewCreated is disposed at once by CompositeDisposable.
        viewBindingsDisposable.add(this)
    }

    /**
     * Loading shows the blocking progress dialog; Success and Error only dismiss it, leaving any
     * error display to the caller.
     */
    protected fun <T> handleResult(resource: Resource<T>) {
        when (resource) {
            is Resource.Loading -> showProgress()
            is Resource.Success -> dismissProgress()
            is Resource.Error -> dismissProgress()
        }
    }

    protected fun showProgress() {
        // Dismisses a dialog already showing, so repeated Loading results never stack dialogs.
        progressDialog?.dismiss()
        progressDialog = AlertDialogFactory.createProgressAlert(requireContext(), cancelable = false)
        progressDialog?.show()
    }

    protected fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    protected fun showError(
        errorBundle: ParsedError,
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null
    ) {
        // A timeout offers a support phone number to dial instead of the alert; cancelable,
        // onRetry and onCancel only reach the non-timeout alert.
        if (errorBundle.type != ErrorType.TIMEOUT) {
            AlertDialogFactory.createAlertError(requireContext(), errorBundle, cancelable, onRetry, onCancel).show()
        } else {
            AlertDialogFactory.showSupportPhoneDialog(requireContext(), { phone ->
                context?.dialPhone(phone)
            })
        }
        // Logged only when transform maps "error_app"; title and message both come from the same
        // ParsedError.
        transform("error_app")?.let {
            BaseAnalytics.withAnalytics { analytics ->
                analytics.logAppError(
                    it,
                    errorBundle.errorTitle(resources),
                    errorBundle.errorMessage(resources)
                )
            }
        }
    }

    protected fun useKeyboardCallbacks(onShown: () -> Unit = {}, onHidden: () -> Unit = {}) {
        // Attached to the dialog's container frame, so the dialog must already exist.
        KeyboardHandler(object : KeyboardHandler.Listener {
            override fun onKeyboardShown() {
                onShown()
            }

            override fun onKeyboardHidden() {
                onHidden()
            }
        }).attach(this, containerLayout)
    }

    private fun setupOutline() {
        val dialogCornersRadius = resources.getDimension(R.dimen.dialog_corners_radius)
        bottomSheet.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rect reaches one radius below the view, so its bottom corners fall
                    // outside and are clipped; e.g. height 800 and radius 16 give a rect 816 tall
                    // with only the top corners rounded.
                    val height = (view.height + dialogCornersRadius).toInt()
                    outline.setRoundRect(0, 0, view.width, height, dialogCornersRadius)
                }
            }
            clipToOutline = true
        }
    }

    private fun setupFab() {
        // With a root given, View.inflate attaches the layout to the coordinator and returns that
        // root, so the FAB is then looked up by id.
        val fabView = View.inflate(requireContext(), R.layout.view_fab_navigation, coordinatorLayout)
        fab = fabView.findViewById(R.id.fabNavigation)
        fab!!.setImageResource(getCloseIconRes())
        fab!!.setOnClickListener { dismiss() }
        // Starts invisible; its CoordinatorLayout behavior is tied to the sheet through
        // bottomSheetId.
        fab!!.invisible()
        fab!!.layoutParams = (fab!!.layoutParams as CoordinatorLayout.LayoutParams).apply {
            behavior = BottomSheetFabBehavior(bottomSheetId)
        }

        Insetter.builder()
            .margin(WindowInsetsCompat.Type.navigationBars())
            .consume(Insetter.CONSUME_AUTO)
            .applyToView(fab!!)
    }

    private fun setupBottomSheetCallback() {
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {

                // Remembers the last reported state so onSlide can tell a user drag from settling
                // or a programmatic move.
                private var lastState: Int? = null

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    lastState = newState
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Example: an offset of -0.15 while dragging is below -0.1, so collapse()
                    // hides the sheet; the same offset while settling does nothing.
                    if (slideOffset <= peekRatio && lastState == BottomSheetBehavior.STATE_DRAGGING)
                        collapse()
                }
            }
        )
    }

    protected open fun getCloseIconRes(): Int = R.drawable.ic_close_1

    /**
     * These getters look their view up on the dialog at each access and throw if no dialog exists
     * yet.
     */
    private val coordinatorLayout: CoordinatorLayout
        get() {
            return dialog!!.findViewById(coordinatorId)
        }

    private val containerLayout: FrameLayout
        get() {
            return dialog!!.findViewById(containerId)
        }

    private val bottomSheet: ViewGroup
        get() {
            return dialog!!.findViewById(bottomSheetId)
        }

    /**
     * Setup custom footer layout
     * @param footerRes Layout resource of footer
     * @param onInflated Callback for inflated view
     */
    fun setFooter(@LayoutRes footerRes: Int, onInflated: ((View) -> Unit)?) {
        // Inflated without a parent; the callback sees the view before it becomes footerView, and
        // a later call replaces footerView.
        val inflatedView = View.inflate(requireContext(), footerRes, null)
        onInflated?.invoke(inflatedView)
        footerView = inflatedView

        Insetter.builder()
            .padding(WindowInsetsCompat.Type.navigationBars())
            .consume(Insetter.CONSUME_AUTO)
            .applyToView(inflatedView)
    }

    fun <T> setFooterStateFromResult(result: Resource<T>) {
        // Only a Success result passes true; Loading and Error pass false, and nothing happens
        // without a footer.
        footerView?.setVisibleIf { result is Resource.Success }
    }

    /**
     * Attaches a state container whose state changes update the sheet
     * @param stateTypeCallback function should return type for particular state of container
     */
    fun attachStateContainer(
        container: BaseStateContainer,
        stateTypeCallback: ((BaseStateContainer.State) -> Type?)? = null
    ) {
        stateContainer = container
        // Must be set before onViewCreated reaches its check if the default type is to be skipped.
        hasStateContainerCallback = stateTypeCallback != null
        container.setMeasureAllChildren(false)
        container.stateListener = BaseStateContainer.StateListener {
            // With emptyWrapTypeCallback, Empty gives WRAP and every other state MEDIUM; a null
            // result or no callback keeps the current type and only animates the bounds.
            val newType = stateTypeCallback?.invoke(it)
            if (newType == null) {
                // Animate the sheet's bounds change
                val transition = ChangeBounds()
                // Excluding the container's children means only the sheet's own bounds animate,
                // not the content swapped in by the state change.
                transition.excludeChildren(container, true)
                TransitionManager.beginDelayedTransition(coordinatorLayout, transition)
            } else {
                setTypeAndApply(newType)
            }
        }
    }

    /**
     * Attaches [container] with no type callback, so the sheet keeps its default type.
     */
    fun bindStateContainer(container: BaseStateContainer) = attachStateContainer(container)

    /**
     * Attaches this container with no type callback, so the sheet keeps its default type.
     */
    @JvmName("bindThisStateContainer")
    fun BaseStateContainer.bindStateContainer() = attachStateContainer(this)

    private fun setSheetState(state: Int) {
        with(BottomSheetBehavior.from(bottomSheet)) {
            // Writes only when the state differs, so repeated expand or collapse calls do nothing.
            if (this.state != state) this.state = state
        }
    }

    private fun setTypeAndApply(type: Type) {
        this.type = type
        applyType(type)
    }

    private fun applyType(type: Type) {
        // Example: a 2000 px screen with MEDIUM gives 1700; the false flag sets it without
        // animation.
        val peekHeight = Type.peekHeightFor(requireContext(), type)
        BottomSheetBehavior.from(bottomSheet).apply {
            setPeekHeight(peekHeight, false)
        }

        bottomSheet.apply {
            // WRAP drops the sheet minimum so the sheet wraps its content; other types keep it at
            // least as tall as its peek.
            if (type == Type.WRAP) bottomSheet.minimumHeight = 0 else bottomSheet.minimumHeight =
                peekHeight
        }

        // Apply the children's minimum height once the container is laid out
        if (type == Type.WRAP) {
            stateContainer?.applyMinimumHeights()
        } else {
            // The container's y is only read once it is laid out with no layout pending; otherwise
            // the same calculation waits for the next layout.
            if (stateContainer?.isLaidOut == true && stateContainer?.isLayoutRequested == false) {
                val currentHeight = stateContainer?.y?.toInt() ?: 0
                // Example: peek 1700 and container y 300 give children at least 1400; a y of 1800
                // gives 0.
                val updatedHeight = if (peekHeight > currentHeight) peekHeight - currentHeight else 0
                stateContainer?.setChildMinimumHeight(updatedHeight)
            } else {
                stateContainer?.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the listener runs once per applyType call and not
                            // on every later layout.
                            v.removeOnLayoutChangeListener(this)
                            val currentHeight = stateContainer?.y?.toInt() ?: 0
                            val updatedHeight = if (peekHeight > currentHeight) peekHeight - currentHeight else 0
                            stateContainer?.setChildMinimumHeight(updatedHeight)
                        }
                    }
                )
            }
        }
    }

    /**
     * Gives the first type when no state container callback chooses one.
     */
    abstract fun getDefaultType(): Type

    open fun initViews() {}

    open fun setupViews() {}

    open fun restoreState(savedInstanceState: Bundle?) {}
    /**
     * Whether a person can drag the sheet; applied when its view is set up.
     */
    open val draggableEnabled: Boolean = true

    /** Whether a sheet dragged down hides at once rather than stopping at its peek height. */
    open val skipCollapsed: Boolean = false

    @JvmName("observeOf")
    protected fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) = observeLiveData(liveData, action)

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** Runs after setupViews, with the view in place. */
    open fun onSetupLayout(savedInstanceState: Bundle?) {}

    /** Runs after onSetupLayout: the place to observe the view models. */
    open fun onBindViewModel() {}

    /** Runs in onCreate after initViews. */
    open fun initData() {}

    /** A touch on the sheet's own background (not on a child that takes it) runs the action. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    protected fun setupTouchOutside(action: () -> Unit) {
        // Returns false so the touch is not consumed, and the action fires once per touch, on
        // ACTION_DOWN.
        requireView().setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) action()
            false
        }
    }

    protected fun <T> LiveData<T>.observe(block: (T) -> Unit) {
        observe(viewLifecycleOwner) { block(it) }
    }

    /** A ViewModel of this sheet, made by the injected factory. */
    protected inline fun <reified VM : ViewModel> viewModels(): Lazy<VM> =
        createViewModelLazy(VM::class, FragmentViewModelStoreProvider(this), factoryProducer = ViewModelFactoryProvider(this))

    /** A ViewModel shared with the activity and its other fragments. */
    protected inline fun <reified VM : ViewModel> activityViewModels(): Lazy<VM> =
        createViewModelLazy(VM::class, ActivityViewModelStoreProvider(this), factoryProducer = ActivityViewModelFactoryProvider(this))

    /**
     * Moves the sheet to STATE_HIDDEN rather than STATE_COLLAPSED, including when the slide
     * callback calls it.
     */
    protected fun collapse(): Unit = setSheetState(BottomSheetBehavior.STATE_HIDDEN)

    protected fun expand() = setSheetState(BottomSheetBehavior.STATE_EXPANDED)

    /**
     * peekFraction is the share of screen height used as the peek; WRAP's 1.0 applies only to the
     * peek, since its minimum height stays 0.
     */
    enum class Type(private val peekFraction: Float) {
        HALF_OF_SCREEN(0.5f),
        SMALL(0.6f),
        MEDIUM(0.85f),
        WRAP(1.0f);

        fun getPeekFraction():Float = peekFraction

        companion object {
            fun peekHeightFor(context: Context, type: Type): Int {
                val tempRatio = type.peekFraction
                val screenHeight = context.resources.displayMetrics.heightPixels
                // Truncates toward zero: a 2340 px screen at 0.6 gives 1404.
                return (screenHeight * tempRatio).toInt()
            }
        }
    }

    companion object {
        /**
         * Public because the FAB's BottomSheetFabBehavior is built with it.
         */
        val bottomSheetId = R.id.design_bottom_sheet

        private val coordinatorId = R.id.coordinator

        private val containerId = R.id.container

        /**
         * Sets Empty states to WRAP and every other state to MEDIUM.
         */
        val emptyWrapTypeCallback: (BaseStateContainer.State) -> Type = {
            if (it is BaseStateContainer.Empty) Type.WRAP else Type.MEDIUM
        }
    }
}
