/*
 * Shows a web page in a WebView, taking the URL and a link-handling flag from navigation arguments
 * and showing a loading state while each page loads. onSetupLayout adds a back button, turns on
 * JavaScript, installs UrlWebViewClient and then loads the URL. The client's page-start and
 * page-finish callbacks switch stateContainer between loading and content. When overrideUrlLoading
 * is true, the client sends each link to openUrl and the WebView does not load it; otherwise the
 * WebView follows the link itself.
 */
package ru.cynetro.mybox.presentation.features.webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.enableJavaScript
import extensions.navigateBack
import app.ui.extensions.openUrl
import app.ui.binding.StateContainerBinding as FragmentWebViewBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.mybox.app.R
import app.webview.WebViewArgs
import app.webview.WebViewViewModel

class WebViewFragment : BaseFragment() {
    private val args: WebViewArgs by navArgs()

    private val viewModel: WebViewViewModel by viewModels()
    private val viewBinding: FragmentWebViewBinding by viewBinding(FragmentWebViewBinding::bind)

    /**
     * Read lazily, on first use in onSetupLayout, so the navigation arguments are resolved only
     * when the page is loaded.
     */
    private val url by lazy { args.url }
    /**
     * Read by UrlWebViewClient through its fragment reference on every link navigation, not once
     * at setup.
     */
    private val overrideUrlLoading by lazy { args.overrideUrlLoading }

    override fun getLayoutRes() = R.layout.fragment_web_view

    override fun initViews() {
    }

    override fun initialize() {
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            addFabNavigation { navigateBack() }
            webView.enableJavaScript()

            // The client must be set before loadUrl below, or the first page's start and finish
            // callbacks would never reach stateContainer.
            webView.setupWebViewClient(
                onPageStarted = { stateContainer.showLoading() },
                onPageFinished = { stateContainer.showContent() }
            )

            webView.loadUrl(url)
        }
    }

    private fun WebView.setupWebViewClient(onPageStarted: () -> Unit, onPageFinished: () -> Unit) {
        // The fragment is passed in so the client can check overrideUrlLoading each time a link is
        // followed.
        this.webViewClient = UrlWebViewClient(onPageStarted, onPageFinished, fragment = this@WebViewFragment)
    }

    private class UrlWebViewClient(
        private val pageStarted: () -> Unit,
        private val pageFinished: () -> Unit,
        private val fragment: WebViewFragment
    ) : WebViewClient() {
        /**
         * Both overloads route to handleUrl, so older and newer platform versions handle links the
         * same way.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return view.handleUrl(view.context, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return view.handleUrl(view.context, request.url.toString())
        }

        // When overriding is enabled, links are opened outside this WebView.
        private fun WebView.handleUrl(context: Context, url: String): Boolean {
            // Returning true tells the WebView to cancel its own load. Returning false lets it
            // load the link in place.
            return if (fragment.overrideUrlLoading) {
                context.openUrl(url)
                true
            } else {
                false
            }
        }

        /**
         * This runs for each page load, including links followed in place, so the loading state
         * shows again for each one.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageStarted.invoke()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pageFinished.invoke()
        }
    }
}
