/*
 * Shows a 3-D Secure confirmation page in a WebView under a header, with the container sized to
 * the usable window height. newInstance stores the start URL and a debug flag in the arguments.
 * onViewCreated binds the layout, sizes the container and gives the header to the view model. It
 * then sets up the WebView and either loads the URL or restores the saved WebView state. The debug
 * flag decides whether TLS certificate errors are passed or cancelled, and the WebView lives until
 * onDestroy.
 */
package com.yandex.pay.core.ui.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.yandex.pay.core.viewmodels.Confirm3DSViewModel
import app.binding.WebHeaderBinding
import header.Header
import ru.mybox.app.R

internal class Confirm3DSFragment : BaseFragment<Confirm3DSViewModel>(R.layout.web_header) {
    /*region fields*/

    private var binding: WebHeaderBinding? = null

    /**
     * Created lazily on first access, with the activity's application and the shared mainViewModel
     * passed to the factory.
     */
    private val viewModel: Confirm3DSViewModel by viewModels {
        Confirm3DSViewModel.Factory(requireActivity().application, mainViewModel)
    }

    /*endregion*/

    /*region private classes*/

    private class ConsoleChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let { it.messageLevel().compareTo(ConsoleMessage.MessageLevel.ERROR) }
            // Returning false leaves the message to the WebView's default console handling.
            return false
        }
    }

    /*endregion*/

    /*region private methods*/

    private fun computeWindowHeight(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the height is the window bounds minus system bar insets, counted
            // even while the bars are hidden; for example 2400 px bounds with an 80 px top and 120
            // px bottom inset give 2200.
            requireActivity().windowManager.currentWindowMetrics
                .run {
                    val insets = windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                    bounds.height() - insets.top - insets.bottom
                }
        } else {
            // Older APIs use the default display's pixel height, with no insets subtracted.
            val display = DisplayMetrics().apply {
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(this)
            }
            display.heightPixels
        }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.apply {
            with(settings) {
                // JavaScript is enabled for the page, file and content URI access stay off, and
                // the cache is not used, so each load goes to the network.
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The loaded page can change the content height, so the container is laid out
                    // again.
                    binding?.root?.requestLayout()
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    if (request?.isForMainFrame != true) {
                        return
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    handleSslError(handler)
                }
            }
            webChromeClient = ConsoleChromeClient()
        }
    }

    /**
     * Proceeds past the certificate error only when the is_debug argument is true; a missing or
     * false flag cancels the load, and a null handler does nothing.
     */
    private fun handleSslError(handler: SslErrorHandler?) {
        val isDebug = isDebug(arguments)

        if (isDebug) {
            handler?.proceed()
        } else {
            handler?.cancel()
        }
    }

    private fun loadStartUrl() {
        val url = readUrl(arguments)

        // Nothing is loaded when the url argument is absent.
        if (url != null) {
            requireBinding().webView.loadUrl(url.toString())
        }
    }

    private fun requireBinding(): WebHeaderBinding =
        requireNotNull(binding)

    private fun updateContainerHeight() {
        binding?.root?.layoutParams?.height = computeWindowHeight()
    }

    private fun bindHeader(header: Header) {
        viewModel.attachHeader(header)
    }

    /*endregion*/

    /*region BaseFragment overridden methods*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Destroys a WebView left from an earlier view of this fragment before its binding is
        // replaced.
        binding?.webView?.destroy()
        binding = WebHeaderBinding.bind(view)
        updateContainerHeight()

        // Bind views
        requireBinding().headerView.also(::bindHeader)

        requireBinding().webView.also(::setupWebView)
        // A fresh start loads the URL from the arguments; after recreation the WebView restores
        // its saved history from the bundle instead.
        if (savedInstanceState == null) {
            loadStartUrl()
        } else {
            requireBinding().webView.restoreState(savedInstanceState)
        }
    }

    /**
     * Lets the view model react to back, then returns false so the press is not reported as
     * consumed.
     */
    fun onBackPressed(): Boolean {
        viewModel.handleBack()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Needs a live binding; the state written here is what onViewCreated passes to
        // restoreState.
        requireBinding().webView.saveState(outState)
    }

    override fun onDestroy() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroy()
    }

    /*endregion*/

    /*region internal classes*/

    internal companion object ConfirmFragmentFactory {

        /*region internal methods*/

        fun newInstance(url: Uri, isDebug: Boolean): Confirm3DSFragment = Confirm3DSFragment().apply {
            // These keys must match those read by readUrl and isDebug below.
            arguments = Bundle().apply {
                putParcelable("url", url)
                putBoolean("is_debug", isDebug)
            }
        }

        /*endregion*/

        /*region arguments*/

        fun readUrl(bundle: Bundle?): Uri? =
            bundle?.getParcelable("url")

        /**
         * False when the bundle is null or the key is missing.
         */
        fun isDebug(bundle: Bundle?): Boolean =
            bundle?.getBoolean("is_debug", false) ?: false

        /*endregion*/
    }

    /*endregion*/
}
