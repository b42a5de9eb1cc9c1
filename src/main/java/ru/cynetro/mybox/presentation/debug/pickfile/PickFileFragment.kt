/*
 * Debug screen that takes an image from a file picker or the camera, previews it with Glide and
 * hands a local file to PickFileViewModel. The camera path creates a local file first and passes
 * it to the camera app as a FileProvider URI. It keeps that file in pendingCaptureFile, which is
 * saved in instance state so the result can still find it after the fragment is recreated.
 * onActivityResult tells the two launches apart by request code, and only RESULT_OK results reach
 * the preview and the view model.
 */
package ru.cynetro.mybox.presentation.debug.pickfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import java.io.File
import app.ui.binding.ViewFilePickerBinding as FragmentPickFileBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.utils.createLocalImageFile
import ru.mybox.app.R

class PickFileFragment : BaseFragment() {

    private val viewModel by viewModels<PickFileViewModel>()

    private val viewBinding by viewBinding(FragmentPickFileBinding::bind)

    /**
     * This is the file the camera app writes into. It is set when a capture is launched and
     * becomes null when no camera app resolves.
     */
    private var pendingCaptureFile: File? = null

    override fun initialize() {
    }

    override fun getLayoutRes(): Int = R.layout.fragment_pick_file

    override fun onBindViewModel() {
        // Only forces the view model to be created
        viewModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no capture is pending, the saved path is null, and restoreState then leaves the
        // field untouched.
        outState.putString(KEY_PENDING_CAPTURE_FILE, pendingCaptureFile?.absolutePath)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The saved path is restored before the listeners are attached, and the field is
        // overwritten only when the bundle holds a path.
        savedInstanceState?.getString(KEY_PENDING_CAPTURE_FILE)?.let { pendingCaptureFile = File(it) }
        with(viewBinding) {
            // The return value is assigned even when it is null, so a failed launch clears any
            // earlier pending file.
            buttonCamera.setOnClickListener { pendingCaptureFile = launchCamera() }
            buttonGallery.setOnClickListener { launchFilePicker() }
        }
    }

    private fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/jpg", "image/png"))
        }
        // When no app can handle the intent, the button does nothing and gives no feedback.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, REQUEST_CODE_PICK_FILE)
        }
    }

    private fun launchCamera(): File? {
        val file = createLocalImageFile(requireContext())
        // The authority must match the FileProvider the app declares. The content URI lets the
        // camera app write into the app's private file.
        val fileUri = FileProvider.getUriForFile(requireContext(), "ru.mybox.app.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        // The file is created before this check, so it stays on disk even when null is returned.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, REQUEST_CODE_MAKE_PHOTO)
            return file
        } else {
            return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored, and cancelled or failed results leave the preview
        // unchanged.
        when (requestCode) {
            REQUEST_CODE_PICK_FILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri: Uri? = data?.data

                    // A result without a data URI is ignored.
                    imageUri?.let { uri ->
                        Glide
                            .with(this)
                            .load(uri)
                            .into(viewBinding.imageViewFile)

                        viewModel.onFileSelected(
                            requireContext(),
                            createLocalImageFile(requireContext(), uri)
                        )
                    }
                }
            }
            REQUEST_CODE_MAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The photo is not returned in data, so this branch depends on the file
                    // remembered when the camera was launched.
                    pendingCaptureFile?.let { file ->
                        Glide
                            .with(this)
                            .load(file)
                            .into(viewBinding.imageViewFile)
                        viewModel.onFileCaptured(requireContext(), file)
                    }
                }
            }
        }
    }

    /**
     * The request codes must differ so that onActivityResult can route each result.
     */
    companion object {
        private const val REQUEST_CODE_PICK_FILE = 1
        private const val REQUEST_CODE_MAKE_PHOTO = 2
        private const val KEY_PENDING_CAPTURE_FILE = "pending_capture_file"
    }

}
