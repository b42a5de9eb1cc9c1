package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel

/**
 * A ViewModel of this bottom sheet, made by its injected factory (as BaseFragment.viewModels()).
 */
inline fun <reified VM : ViewModel> BaseBottomDialogFragment.viewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, FragmentViewModelStoreProvider(this), factoryProducer = { viewModelFactory })

/**
 * A ViewModel shared with the activity and its other fragments (as BaseFragment.activityViewModels()).
 */
inline fun <reified VM : ViewModel> BaseBottomDialogFragment.activityViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, ActivityViewModelStoreProvider(this), factoryProducer = ActivityViewModelFactoryProvider(this))
