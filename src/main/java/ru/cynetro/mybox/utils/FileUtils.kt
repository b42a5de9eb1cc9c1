package ru.cynetro.mybox.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The name is IMG_, a local-time stamp, an underscore and a random suffix from createTempFile,
 * ending in .jpg; a null storage dir makes createTempFile use the default temp directory.
 */
fun createLocalImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val storageDir: File? = context.getExternalFilesDir("images")
    return File.createTempFile(
            "IMG_${timeStamp}_",
            ".jpg",
            storageDir
    )
}

fun getFileAuthority() = "ru.mybox.app.fileprovider"

fun getFileMimeType(file: File): String {
    val mimeTypeMap = MimeTypeMap.getSingleton()
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.path)
    var mimeType: String? = null
    if (fileExtension != null) {
        mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
    }
    if (mimeType == null) {
        mimeType = "*/*"
    }
    return mimeType
}

/**
 * Content Uris ask the ContentResolver, which may return null; other schemes use the path
 * extension the same way getFileMimeType does.
 */
fun getMimeTypeFromUri(context: Context, uri: Uri): String? {
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(uri)
    } else {
        val mimeType = MimeTypeMap.getSingleton()
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.path)
        var mimeTypeFromExtension: String? = null
        if (fileExtension != null) {
            mimeTypeFromExtension = mimeType.getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "*/*"
        }
        mimeTypeFromExtension
    }
}

/**
 * The output file is created first, so if the resolver gives no stream the new file is returned
 * empty.
 */
fun createLocalImageFile(context: Context, uri: Uri): File {
    val file = createLocalImageFile(context)
    val stream = context.contentResolver.openInputStream(uri)
    FileOutputStream(file).use { outputStream ->
        stream?.use { inputStream ->
            inputStream.copyTo(outputStream, 1024)
        }
    }
    return file
}
