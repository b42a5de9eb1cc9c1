/*
 * A BaseViewModel subclass that adds no state or behaviour of its own.
 */
package app.viewmodel

import ru.cynetro.mybox.presentation.base.BaseViewModel

class EmptyViewModel: BaseViewModel()
