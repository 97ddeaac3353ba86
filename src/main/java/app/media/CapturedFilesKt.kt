/*
 * Creates a new empty file for a camera capture in the app's external pictures directory and wraps
 * it as a content URI through FileProvider, so the URI can be handed to another app to write into.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

/**
 * This must match the authority of a FileProvider declared for the app, or getUriForFile fails.
 */
private const val AUTHORITY = "com.niobiumlabs.android.apps.vallarel.fileprovider"

fun capturedImageUri(context: Context): Uri {
    return FileProvider.getUriForFile(context, AUTHORITY, createImageFile(context))
}

fun capturedVideoUri(context: Context): Uri {
    return FileProvider.getUriForFile(context, AUTHORITY, createVideoFile(context))
}

private fun createImageFile(context: Context, extension: String = ".jpg"): File {
    val filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    File("${filesDir?.absolutePath}captured_image$extension").delete()
    // createTempFile puts random digits between the prefix and the suffix, so each call gives a
    // new file; a null filesDir falls back to the system temp directory.
    return File.createTempFile("captured_image", extension, filesDir).apply {
        if (!exists()) {
            mkdirs()
        }
    }
}

private fun createVideoFile(context: Context, extension: String = ".mp4"): File {
    // Videos go into the same pictures directory as images.
    val filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    File("${filesDir?.absolutePath}captured_video$extension").delete()
    return File.createTempFile("captured_video", extension, filesDir).apply {
        if (!exists()) {
            mkdirs()
        }
    }
}
