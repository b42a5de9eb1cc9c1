/*
 * Shows the bank's 3-D Secure check in a WebView and reports its outcome. newInstance puts the
 * Payment3ds into the arguments, and onCreateView posts the form to the ACS page. Once a loaded
 * page's URL starts with the term URL, its text is read by script and handed to onTermPage. That
 * method answers the target fragment and then closes the dialog, so a caller that sets no target
 * fragment gets no answer.
 */
package ru.cynetro.mybox.presentation.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import java.net.URLEncoder
import org.json.JSONObject
import ru.cynetro.mybox.domain.models.Payment3ds

/**
 * The bank's 3-D Secure page: the form (PaReq, MD, TermUrl) is posted to the ACS page; when the
 * bank sends the browser on to the term URL, that page's answer (MD and PaRes) goes to the target
 * fragment's [Callback]. An answer without PaRes fails the authorization.
 */
class Payment3dsDialogFragment : DialogFragment() {

    interface Callback {
        fun onAuthorizationCompleted(md: String, paRes: String)
        fun onAuthorizationFailed(html: String?)
    }

    companion object {
        private const val ARG_PAYMENT_3DS = "payment3ds"

        fun newInstance(payment3ds: Payment3ds) = Payment3dsDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_PAYMENT_3DS, payment3ds) }
        }
    }

    @Suppress("DEPRECATION")
    private val payment3ds: Payment3ds by lazy { requireArguments().getParcelable<Payment3ds>(ARG_PAYMENT_3DS)!! }

    @Suppress("DEPRECATION")
    private val callback: Callback? get() = targetFragment as? Callback

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // evaluateJavascript, which reads the term page's text, needs JavaScript on.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // A prefix match, so the term URL with an added query string also counts.
                if (url != null && url.startsWith(payment3ds.termUrl)) {
                    view.evaluateJavascript("document.documentElement.innerText") { text -> onTermPage(text) }
                }
            }
        }
        // Each value is URL-encoded, so characters such as "+", "&" or "=" inside PaReq cannot
        // split or merge the form fields.
        val form = "PaReq=${encode(payment3ds.paReq)}&MD=${encode(payment3ds.md)}&TermUrl=${encode(payment3ds.termUrl)}"
        webView.postUrl(payment3ds.acsUrl, form.toByteArray())
        return webView
    }

    private fun onTermPage(text: String?) {
        // evaluateJavascript answers a JSON string literal. Wrapping it as {"t":…} and reading "t"
        // unquotes it, and the inner text is then parsed as JSON. Any parse error gives null.
        val answer = runCatching { JSONObject(JSONObject("{\"t\":$text}").getString("t")) }.getOrNull()
        val paRes = answer?.optString("PaRes").orEmpty()
        if (answer != null && paRes.isNotEmpty()) {
            // When the answer carries no MD, the MD that was sent is used.
            callback?.onAuthorizationCompleted(answer.optString("MD", payment3ds.md), paRes)
        } else {
            callback?.onAuthorizationFailed(text)
        }
        // Allows state loss because this runs later, from the script callback, possibly after the
        // state was saved.
        dismissAllowingStateLoss()
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
