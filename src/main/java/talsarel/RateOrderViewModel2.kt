/*
 * Declares an empty view model whose behaviour all comes from BaseViewModel.
 */
package talsarel

import ru.cynetro.mybox.presentation.base.BaseViewModel

class RateOrderViewModel2 : BaseViewModel()
