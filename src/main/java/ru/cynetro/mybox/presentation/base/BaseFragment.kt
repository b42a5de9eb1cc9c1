/*
 * A common base for the app's fragments. Dagger injects the ViewModel factory and the user
 * repository on attach. onViewCreated then creates a disposable container for the view and runs
 * the subclass hooks in a fixed order: restoreState, initViews, onSetupLayout, onBindViewModel.
 * LiveData observers, Rx disposables and the progress dialog all belong to the view and are
 * released in onDestroyView. Navigation commands from a ViewModel are observed and turned into
 * navigation calls, and each one first closes any progress dialog. Analytics names come from
 * transform, which gives null by default, so screen views and errors are logged only when a
 * subclass supplies a name.
 */
package ru.cynetro.mybox.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.popBackStackMain
import com.google.android.material.floatingactionbutton.FloatingActionButton
import errors.ParsedError
import errors.errorMessage
import errors.errorTitle
import extensions.navigate
import extensions.navigateBack
import extensions.navigateTo
import extensions.navigateUp
import extensions.openPhone
import extensions.prepareNavigation
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import repository.UserLocalRepository
import io.reactivex.disposables.CompositeDisposable
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.exception.ErrorType
import ru.cynetro.mybox.utils.KeyboardHandler
import ru.mybox.app.R
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf

abstract class BaseFragment : Fragment(), BaseAnalytics.StringMapper {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var userLocalRepository: UserLocalRepository

  /**
   * Nothing here sets this, so screen tracking stays off unless a subclass overrides
   * isScreenTrackingEnabled.
   */
  private var screenTrackingEnabled = false

  /**
   * Subclasses set this or override getLayoutRes, because onCreateView inflates whatever
   * getLayoutRes returns.
   */
  open val layoutId: Int = 0

  open fun getLayoutRes(): Int = layoutId

  open val splashEnabled: Boolean = false

  open val skippable: Boolean = false

  open val showBottomNav: Boolean = false

  /**
   * A new container is made in each onViewCreated and disposed in onDestroyView, so addDisposable
   * only works while a view exists.
   */
  private lateinit var viewBindingsDisposable: CompositeDisposable

  /**
   * Only the progress dialog is kept here; error dialogs from showError are not, so dismissDialog
   * leaves them open.
   */
  private var alertDialog: AlertDialog? = null

  private var fab: FloatingActionButton? = null

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so that viewModelFactory and userLocalRepository are
    // set before a lazy ViewModel or onResume reads them.
    dagger.android.support.AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  open fun restoreState(savedInstanceState: Bundle?) {}

  open fun onSetupLayout(savedInstanceState: Bundle?) {}

  open fun onBindViewModel() {}

  protected open fun hideKeyboard() {
    // Pads the root view by the IME, navigation bar and status bar insets so content stays clear
    // of the keyboard and system bars; it needs the view, so it can only run after onCreateView.
    Insetter.builder().padding(windowInsetTypesOf(ime = true, navigationBars = true, statusBars = true)).consume(Insetter.CONSUME_AUTO).build().applyToView(
      requireView()
    )
  }

  open fun initialize() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initialize()
  }

  open fun initViews() {}

  override fun onResume() {
    super.onResume()
    if (isScreenTrackingEnabled()) {
      // The screen view is logged with the stored city only when the subclass maps "screen_view"
      // to a non-null name.
      transform("screen_view")?.let { screenName ->
        BaseAnalytics.invoke {
          it.logScreenView(screenName, userLocalRepository.city)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutRes(), container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This must come first, because the hooks that follow may call addDisposable.
    viewBindingsDisposable = CompositeDisposable()
    restoreState(savedInstanceState)
    hideKeyboard()
    initViews()
    onSetupLayout(savedInstanceState)
    onBindViewModel()
    // The tracker is built with the view lifecycle and with transform, which gives it the same
    // event names as the other analytics calls here.
    FirebaseInAppTracker(viewLifecycleOwner.lifecycle, this::transform)
  }

  override fun onDestroyView() {
    // Disposing and dismissing here keeps subscriptions and the dialog window from outliving the
    // view.
    viewBindingsDisposable.dispose()
    dismissDialog()
    super.onDestroyView()
  }

  protected fun <T> LiveData<T>.observeLiveData(block: (T) -> Unit) {
    // Bound to viewLifecycleOwner, so it must be called between onViewCreated and onDestroyView;
    // the observer is dropped along with the view.
    observe(viewLifecycleOwner) { result ->
      block(result)
    }
  }

  @JvmName("observeLiveDataOf")
  protected fun <T> observeLiveData(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observeLiveData(block)
  }

  @JvmName("observeNavigationCommandsOf")
  protected fun observeNavigationCommands(viewModel: BaseViewModel) {
    viewModel.observeNavigationCommands()
  }

  /**
   * A ViewModel of this fragment, made by the injected factory.
   */
  protected inline fun <reified VM : ViewModel> viewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, FragmentViewModelStoreProvider(this), factoryProducer = BaseFragmentViewModelFactoryProvider(this))

  /**
   * A ViewModel shared with the activity and its other fragments.
   */
  protected inline fun <reified VM : ViewModel> activityViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, ActivityViewModelStoreProvider(this), factoryProducer = ActivityViewModelFactoryProvider(this))

  protected fun BaseViewModel.observeNavigationCommands() {
    // Each command first closes the progress dialog and prepares navigation, then picks one of
    // five navigation calls by its type.
    navigationCommands.observeLiveData { navigationCommand ->
      dismissDialog()
      this@BaseFragment.prepareNavigation()
      when (navigationCommand) {
        is NavigationCommand.Navigate -> {
          this@BaseFragment.navigate(navigationCommand.directions)
        }
        is NavigationCommand.MapAction -> {
          this@BaseFragment.navigateTo(navigationCommand.uriSrc)
        }
        is NavigationCommand.NavigateUp -> this@BaseFragment.navigateUp()
        // Closes the whole flow (the auth screens' "close"): the main controller pops it.
        is NavigationCommand.NavigateBack -> this@BaseFragment.popBackStackMain()
        is NavigationCommand.Back -> this@BaseFragment.navigateBack()
      }
    }
  }

  protected fun useKeyboardCallbacks(onShown: () -> Unit = {}, onHidden: () -> Unit = {}) {
    KeyboardHandler(KeyboardCallbacks(onShown, onHidden)).attach(this)
  }

  private class KeyboardCallbacks(private val onShown: () -> Unit, private val onHidden: () -> Unit) : KeyboardHandler.Listener {
    override fun onKeyboardHidden() {
      onHidden.invoke()
    }

    override fun onKeyboardShown() {
      onShown.invoke()
    }
  }


  /**
   * Subscriptions added here are disposed in onDestroyView.
   */
  protected fun Disposable.addDisposable() {
    viewBindingsDisposable.add(this)
  }

  protected fun <T> handleResult(result: Resource<T>) {
    // Loading shows the progress dialog, while Success and Error only close it, so the caller must
    // show any error message.
    when (result) {
      is Resource.Loading -> {
        showProgressDialog()
      }
      is Resource.Success -> {
        dismissDialog()
      }
      is Resource.Error -> {
        dismissDialog()
      }
    }
  }

  protected fun showProgressDialog() {
    // Closing the previous dialog keeps at most one tracked progress dialog, so repeated Loading
    // results don't stack up.
    alertDialog?.dismiss()
    alertDialog = AlertDialogFactory.createProgressAlert(requireContext(), false)
    alertDialog?.show()
  }

  protected fun dismissDialog() {
    alertDialog?.dismiss()
    alertDialog = null
  }

  protected fun showError(
    errorBundle: ParsedError,
    cancelable: Boolean = true,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
  ) {
    // TIMEOUT errors get the support phone dialog instead; its callback opens the dialer only if
    // the fragment still has a context.
    if (errorBundle.type != ErrorType.TIMEOUT) {
      AlertDialogFactory.createAlertError(requireContext(), errorBundle, cancelable, negativeAction, positiveAction).show()
    } else {
      AlertDialogFactory.showSupportPhoneDialog(requireContext(), { phone ->
        context?.let { openPhone(it, phone) }
      })
    }

    // The error is logged after either dialog, but only when the subclass maps "error_app" to an
    // event name.
    transform("error_app")?.let { event ->
      BaseAnalytics.invoke {
        it.logAppError(event, errorBundle.errorTitle(resources), errorBundle.errorMessage(resources))
      }
    }
  }

  protected fun handleError(error: ParsedError, cancelable: Boolean = true, retryAction: (() -> Unit)? = null) {
    // retryAction becomes the positive action, and no negative action is set.
    showError(error, cancelable, retryAction)
  }

  fun addFabNavigation(
    layout: CoordinatorLayout? = null,
    imageRes: Int = R.drawable.ic_close_1,
    visible: Boolean = true,
    clickCallback: () -> Unit = { navigateBack() }
  ) {
    // Uses the given layout, or else the root view if it is a CoordinatorLayout; any other root
    // throws.
    val container = layout ?: view as? CoordinatorLayout ?: throw IllegalStateException("unsupported layout type!")
    // When a root is given, View.inflate attaches the layout and returns that root, so the lookup
    // below searches the whole container.
    val view = View.inflate(requireContext(), R.layout.view_fab_navigation, container)
    this@BaseFragment.fab = view.findViewById(R.id.fabNavigation)
    (this@BaseFragment.fab as View).visibility = if (visible) View.VISIBLE else View.GONE
    setFabImageResource(imageRes)
    setFabClickListener(clickCallback)
    fab?.let {
      // Adds a margin equal to the navigation bar inset so the system bar doesn't cover the
      // button.
      Insetter.builder().margin(WindowInsetsCompat.Type.navigationBars()).applyToView(it)
    }
  }

  protected fun setOnBackPressedListener(callback: () -> Unit) {
    // The fragment is the lifecycle owner, so the callback is removed when the fragment is
    // destroyed; while it is active, it replaces the default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      callback.invoke()
    }
  }

  /**
   * Every analytics name passes through here; by default getScreenName returns null, so nothing is
   * logged.
   */
  override fun transform(event: String): String? {
    return screenTrackTag(event)
  }

  open fun screenTrackTag(event: String): String? = getScreenName(event)

  open fun getScreenName(event: String): String? = null

  open fun isScreenTrackingEnabled(): Boolean {
    return screenTrackingEnabled
  }

  fun setFabImageResource(imageRes: Int) {
    // These FAB methods do nothing until addFabNavigation has set fab.
    fab?.setImageResource(imageRes)
  }

  fun setFabClickListener(clickCallback: () -> Unit) {
    fab?.setOnClickListener { clickCallback.invoke() }
  }

  fun showFab() = fab?.show()

  fun hideFab() = fab?.hide()
}
