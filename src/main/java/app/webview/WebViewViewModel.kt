/*
 * Declares the web view screen's view model, adding no members to BaseViewModel.
 */
package app.webview

import ru.cynetro.mybox.presentation.base.BaseViewModel

class WebViewViewModel : BaseViewModel()
