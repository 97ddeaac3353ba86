package app.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
private fun InputStream.copyStream(target: OutputStream) {
    val buf = ByteArray(8192)
    var length: Int
    // Stops on -1 at end of stream and also on a zero-length read.
    while (this.read(buf).also { length = it } > 0) {
        target.write(buf, 0, length)
    }
}

/**
 * Unwraps nested ContextWrappers until an Activity is found, and returns null if the chain ends
 * without one.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.findActivity()
    else -> null
}

/**
 * Copies the content behind [contentUri] into a cache file named after its display name.
 * Returns null when no display name is found, when it does not name a file directly inside the cache directory,
 * or when the copy fails.
 */
fun Context.copyUriToCacheFile(contentUri: Uri): File? {
    val contentResolver = contentResolver
    val filename = contentUri.getDisplayName(contentResolver) ?: return null
    val newFile = File(cacheDir, filename)
    // Comparing canonical paths rejects names such as "../x" or ones containing separators that
    // would resolve outside the cache directory.
    if (newFile.canonicalFile.parentFile != cacheDir.canonicalFile) {
        return null
    }
    // Any existing file of that name is kept and then overwritten by the stream below.
    newFile.createNewFile()
    try {
        FileOutputStream(newFile).use { outputStream: OutputStream ->
            val inputStream = this.contentResolver.openInputStream(contentUri)
            inputStream?.use { it.copyStream(outputStream) }
            outputStream.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return newFile
}
