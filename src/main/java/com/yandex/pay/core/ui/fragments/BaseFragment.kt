/*
 * Base for these fragments: gives a MainViewModel shared through the host activity, plus a
 * toolbar-visibility flag that subclasses may override and that defaults to false.
 */
package com.yandex.pay.core.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.yandex.pay.core.viewmodels.MainViewModel
import viewmodel.BaseViewModel

internal abstract class BaseFragment<VM : BaseViewModel> : Fragment {

    protected val mainViewModel by activityViewModels<MainViewModel>()

    constructor() : super() {
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
    }

    open val isToolbarVisible: Boolean
        get() = false
}
