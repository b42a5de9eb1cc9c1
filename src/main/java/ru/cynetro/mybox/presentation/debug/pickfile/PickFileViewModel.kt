/*
 * Logs a file's name, extension, MIME type and size, then compresses it with Compressor in
 * viewModelScope and logs the compressed result the same way. Captured and selected files take the
 * same path. Any compression still running is tied to the view model's lifetime.
 */
package ru.cynetro.mybox.presentation.debug.pickfile

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.utils.log

class PickFileViewModel : BaseViewModel() {

    private fun logFile(file: File) {
        val name = file.name
        val ext = file.extension
        val mime =
            MimeTypeMap.getFileExtensionFromUrl(file.path)?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
            }
        // Integer division truncates, so a 1500-byte file logs 1 and anything under 1024 bytes
        // logs 0.
        val size = file.length() / 1024
        log("name = $name")
        log("ext = $ext")
        log("mime = $mime")
        log("size = $size")
    }

    fun onFileCaptured(c: Context, file: File) {
        logFile(file)
        // The first log runs at once, while the compressed file is logged later from the
        // coroutine.
        viewModelScope.launch {
            val compressed = Compressor.compress(c, file)
            logFile(compressed)
        }

    }

    fun onFileSelected(c: Context, file: File) {
        logFile(file)
        viewModelScope.launch {
            val compressed = Compressor.compress(c, file)
            logFile(compressed)
        }

    }

}
