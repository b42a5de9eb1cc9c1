/*
 * Shows a chat page in a WebView whose URL comes from the view model as loading, error or success
 * states. When the page asks for a file, the user chooses gallery or camera. The picked or
 * captured image is compressed and handed back through the stored WebView callback. Downloads of
 * image types go to the view model, whose message event opens the photo full screen.
 * `filePickerCallback` and `pendingCameraFile` are shared by the chooser hook, the two launchers
 * and the helpers. The callback must be stored before either launcher runs, and each outcome
 * either sends a file or resets it.
 */
package ru.cynetro.mybox.presentation.features.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.ui.extensions.enableDomStorage
import app.ui.extensions.enableJavaScript
import extensions.navigate
import by.kirich1409.viewbindingdelegate.viewBinding
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch
import app.ui.binding.ChatBinding as FragmentChatBinding
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.flows.ChatFlowFragment
import ru.cynetro.mybox.utils.createLocalImageFile
import ru.cynetro.mybox.utils.getFileAuthority
import ru.cynetro.mybox.utils.getMimeTypeFromUri
import ru.mybox.app.R

/**
 * Initial message, order id and rate flag are read from the nav args of the grandparent
 * `ChatFlowFragment` and passed to `initChat`.
 */
class ChatFragment : BaseFragment() {

    private val viewModelDelegate = viewModels<ChatViewModel>()

    private val viewModel by viewModelDelegate
    private val viewBinding by viewBinding(FragmentChatBinding::bind)

    /**
     * The lazy delegates defer the cast of the grandparent fragment until first read, when the
     * fragment is attached and `parentFragment` is set.
     */
    private val initialMessageDelegate = lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as ChatFlowFragment).navArgs.initialMessage
    }
    private val orderIdDelegate = lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as ChatFlowFragment).navArgs.orderId
    }
    private val isRateOrderDelegate = lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as ChatFlowFragment).navArgs.isRateOrder
    }

    private val initialMessage by initialMessageDelegate
    private val orderId by orderIdDelegate
    private val isRateOrder by isRateOrderDelegate

    /**
     * Holds the WebView's pending chooser callback from `onShowFileChooser` until a file or null
     * is delivered.
     */
    private var filePickerCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Remembered because `TakePicture` reports only a success flag, not the file it wrote to.
     */
    private var pendingCameraFile: File? = null

    private val imageMimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")

    /**
     * Registered as a property initializer, so it is created before the fragment starts, as the
     * Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when {
            // Any non-OK result releases the WebView callback. A plain cancel is silent, and any
            // other code also shows an alert.
            result.resultCode != Activity.RESULT_OK -> {
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    resetFilePickerCallback()
                } else {
                    resetFilePickerCallback()
                    AlertDialogFactory.createAlert2(
                        context = requireContext(),
                        title = getString(R.string.error_unknown_title),
                        message = getString(R.string.chat_file_selection_failed),
                        actionText = getString(R.string.action_good)
                    ).show()
                }
            }
            else -> {
                // `Compressor.compress` is a suspend function, so the success path runs in a
                // coroutine tied to the fragment lifecycle.
                lifecycleScope.launch {
                    val uri = result.data?.data
                    if (uri != null) {
                        val context = requireContext()
                        val mimeType = getMimeTypeFromUri(context, uri)
                        // The MIME filter passed to the picker is only a hint to the provider, so
                        // the returned type is checked again here. For example, a returned
                        // `application/pdf` ends in a reset and an alert.
                        if (!imageMimeTypes.contains(mimeType)) {
                            resetFilePickerCallback()
                            AlertDialogFactory.createAlert2(
                                context = requireContext(),
                                title = getString(R.string.error_unknown_title),
                                message = getString(R.string.chat_file_selection_failed),
                                actionText = getString(R.string.action_good)
                            ).show()
                        } else {
                            // The content URI is copied to a local file first, so the compressor
                            // works on a real `File`.
                            val file = createLocalImageFile(requireContext(), uri)
                            val compressed = Compressor.compress(requireContext(), file)
                            sendFileToChooser(compressed)
                        }
                    } else {
                        resetFilePickerCallback()
                    }
                }
            }
        }
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        when {
            // A failed or cancelled capture leaves no image, so the page is told the selection was
            // empty.
            !isSuccess -> resetFilePickerCallback()
            else -> {
                lifecycleScope.launch {
                    // If no target file was recorded, the callback is still released with null
                    // rather than left pending.
                    pendingCameraFile?.let { file ->
                        val compressedFile = Compressor.compress(requireContext(), file)
                        sendFileToChooser(compressedFile)
                    } ?: resetFilePickerCallback()
                }
            }
        }
    }

    override fun initialize() {
        // Also rerun by the state container's reload callback, so a retry requests the chat URL
        // again.
        viewModel.initChat(initialMessage, orderId, isRateOrder)
    }

    override fun onBindViewModel() {
        with(viewModel) {
            observeLiveData(chatUrl) { state ->
                when (state) {
                    is Resource.Loading -> viewBinding.stateContainer.showLoading()
                    is Resource.Error -> viewBinding.stateContainer.setStateError(state.error)
                    is Resource.Success -> viewBinding.webView.loadUrl(state.data)
                }
            }
            // Fires after `postMessage` from `handleDownload`, turning an image download into
            // navigation to the full-screen photo.
            observeLiveData(message) { message ->
                this@ChatFragment.navigate(ChatFragmentDirections.actionToFullScreenPhoto(message))
            }
            observeLiveData(refreshEvent) {
                AlertDialogFactory.createChatStartAlert(requireContext()).show()
            }
        }
    }

    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            addFabNavigation(root) {
                requireActivity().supportFinishAfterTransition()
            }

            // This static switch turns off remote debugging for every WebView in the process, not
            // only this one.
            WebView.setWebContentsDebuggingEnabled(false)

            stateContainer.setReloadCallback { initialize() }
            webView.enableJavaScript()
            webView.enableDomStorage()
            // The loading or error state stays visible until the first page finishes loading.
            webView.configureWebView(onPageFinished = {
                stateContainer?.showContent()
            })
        }
    }

    private fun WebView.configureWebView(
        onPageStarted: () -> Unit = {},
        onPageFinished: () -> Unit = {}
    ) {

        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            handleDownload(url, userAgent, contentDisposition, mimeType, contentLength)
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onPageFinished.invoke()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStarted.invoke()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Stored before the dialog opens, so every later path (gallery, camera, cancel,
                // error) can answer this same callback.
                filePickerCallback = filePathCallback

                AlertDialogFactory.createAlert3(
                    context = requireContext(),
                    title = getString(R.string.chat_alert_title),
                    message = null,
                    actionPositiveText = getString(R.string.chat_alert_gallery),
                    actionNegativeText = getString(R.string.chat_alert_camera),
                    actionPositiveCallback = {
                        startFileChooser(fileChooserParams.createIntent())
                    },
                    actionNegativeCallback = { openCameraWithFile() }
                ).apply {
                    // Dismissing the dialog without a choice must still answer the callback;
                    // otherwise the page keeps waiting for a result.
                    setOnCancelListener {
                        resetFilePickerCallback()
                    }
                }.show()

                // Returning true tells the WebView this fragment owns the callback and will call
                // `onReceiveValue` on it later.
                return true
            }
        }
    }

    // Only image downloads are passed on to the view model; anything else shows an error.
    private fun handleDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        when {
            // The image URL itself is posted; the view model decides what message to emit for the
            // full-screen screen.
            imageMimeTypes.contains(mimeType) -> viewModel.postMessage(url)
            else -> {
                AlertDialogFactory.createAlert2(
                    context = requireContext(),
                    title = getString(R.string.error_unknown_title),
                    message = getString(R.string.file_open_failed_extension),
                    actionText = getString(R.string.action_good)
                ).show()
            }
        }
    }

    private fun resetFilePickerCallback() {
        // Null is how a file chooser callback reports a cancelled selection to the page.
        filePickerCallback?.onReceiveValue(null)
        filePickerCallback = null
    }

    private fun sendFileToChooser(file: File) {
        // Wraps the single file's URI in a one-element array, the shape the WebView callback
        // expects.
        filePickerCallback?.onReceiveValue(arrayOf(file.toUri()))
    }

    private fun openCameraWithFile() {
        val file = createLocalImageFile(requireContext())
        // The camera app writes through a `FileProvider` content URI under the app's authority,
        // not a raw file path.
        val uri = FileProvider.getUriForFile(requireContext(), getFileAuthority(), file)
        pendingCameraFile = file
        cameraLauncher.launch(uri)
    }

    private fun startFileChooser(intent: Intent) {
        try {
            // A wildcard type plus `EXTRA_MIME_TYPES` lets the picker offer the listed image
            // types. The intent comes from `createIntent` on the page's chooser parameters.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes)
            filePickerLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            resetFilePickerCallback()
            AlertDialogFactory.createAlert2(
                context = requireContext(),
                title = getString(R.string.error_unknown_title),
                message = getString(R.string.chat_file_chooser_not_found),
                actionText = getString(R.string.action_good)
            ).show()
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_chat
}
