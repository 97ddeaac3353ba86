/*
 * Handles image picks by decoding bitmaps from a saved image path, a ClipData multi-select, a
 * single data Uri, or a Bitmap in the intent extras. Each bitmap is written as a JPEG under the
 * app's pictures folder, and the paths are handed to an ImageInputResultExtractor.
 * onActivityResult and handleUri share this save-then-extract path, taking their limits from the
 * IMAGE config that findMatchingConfig returns. imagePath is the only mutable state; when it
 * points to a non-empty file, it overrides the intent.
 */
package app.inputresult

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import app.inputresult.ImageInputError.IMAGE_UPLOAD_GENERIC_ERROR
import app.inputresult.InputError.ImageInputError
import app.ui.EventLogger
import gr.vallarel.utils.decodeSampledBitmap
import gr.vallarel.utils.decodeSampledBitmapFromUri
import gr.vallarel.utils.saveBitmapToFile
import java.io.File
import java.lang.ref.WeakReference
import vallarel.sdk.domain.entities.common.FilePickedPreview

/**
 * Request code 600 lets isRequestCode tell image results apart from document results, which use
 * 601.
 */
class ImagePicker(
    filePickerConfigs: List<FilePickerConfig>,
    contextRef: WeakReference<Context>,
    applicationLogger: EventLogger,
    assetInputResultExtractor: ImageInputResultExtractor
) : AssetPickerHandler(filePickerConfigs, contextRef, applicationLogger, assetInputResultExtractor, 600){
    companion object

    private var imagePath: String? = null

    // handles both single & multi-image selection
    private fun loadBitmaps(intent: Intent?): List<Bitmap> {
        if (reportMissingContext("Null context reference during image uploading"))
            return listOf()

        // The sources are tried in this order and only the first match is used; for example, a
        // non-empty saved image wins even when the intent carries a ClipData.
        return when {
            hasSavedImage() -> {
                listOfNotNull(decodeSampledBitmap(imagePath!!, 1024, 1024))
            }
            intent?.clipData != null -> {
                val clipData = intent.clipData as ClipData
                val count = clipData.itemCount

                val result = mutableListOf<Bitmap>()

                for (i in 0 until count) {
                    // Only the slots left on the config are decoded: with uploadCountLimit 5 and 2
                    // uploaded, items 0 to 2 are read and the loop breaks at 3. An item that fails
                    // to decode is skipped but still uses up its index.
                    if (i < findMatchingConfig().uploadCountLimit - findMatchingConfig().uploadedData.size) {
                        val bitmap: Bitmap = decodeSampledBitmapFromUri(
                            contextRef.get()!!.contentResolver,
                            clipData.getItemAt(i).uri,
                            1024,
                            1024
                        ) ?: continue

                        result.add(bitmap)
                    } else {
                        break
                    }
                }

                result
            }
            intent?.data != null -> {
                val imageUri: Uri = intent.data ?: return listOf()

                val bitmap: Bitmap = decodeSampledBitmapFromUri(contextRef.get()!!.contentResolver, imageUri, 1024, 1024) ?: return listOf()
                listOf(bitmap)
            }
            // Takes a Bitmap placed directly in the extras under the key data.
            intent?.extras?.get("data") is Bitmap -> {
                listOfNotNull(intent?.extras?.get("data") as? Bitmap)
            }
            else -> {
                listOf()
            }
        }
    }

    private fun hasSavedImage(): Boolean {
        // File.length returns 0 for a missing file, so a path that points to nothing counts as no
        // saved image.
        return imagePath != null && File(imagePath!!).length() != 0L
    }

    /**
     * Accepts a Uri only when the resolver reports an image MIME type; a cleared context or an
     * unknown type gives false.
     */
    override fun isAcceptedUri(uri: Uri): Boolean {
        val cr = contextRef.get() ?: return false
        return cr.contentResolver.getType(uri)?.startsWith("image/", ignoreCase = true) ?: false
    }

    override fun isAcceptedConfig(filePickerConfig: FilePickerConfig): Boolean
    = filePickerConfig.assetType == AssetType.IMAGE

    /**
     * Returns a generic image error when the context is gone; otherwise the extractor receives the
     * saved paths, even when none were saved.
     */
    override fun onActivityResult(receivedRequestCode: Int, resultCode: Int, intent: Intent?): InputProcessResult {
        if (reportMissingContext("Null context reference during image uploading"))
            return InputErrorResult(ImageInputError(IMAGE_UPLOAD_GENERIC_ERROR))

        val bitmaps: List<Bitmap> = loadBitmaps(intent)

        val savedFilesUris = mutableListOf<String>()

        // Each failed save is logged and skipped, so savedFilesUris can be shorter than bitmaps.
        bitmaps.forEach { bitmap -> saveBitmapToFile(contextRef.get()!!, Environment.DIRECTORY_PICTURES,
            "ReturnRequestsSavedImages", bitmap, 10,
            Bitmap.CompressFormat.JPEG, 40)?.let {
            savedFilesUris.add(it.absolutePath)
        } ?: applicationLogger.logThrowable(Throwable("Failure during bitmap saving")) }

        if (savedFilesUris.isEmpty())
            applicationLogger.logThrowable(Throwable("Bitmaps saving failed"))

        val resultExtractor = getResultExtractor() as ImageInputResultExtractor

        // assetsMultiPickLimit is the number of remaining slots, the same value that capped the
        // ClipData loop.
        return resultExtractor.extract(
            intent,
            hasSavedImage(),
            assetsOverallLimit = findMatchingConfig().uploadCountLimit,
            assetsMultiPickLimit = findMatchingConfig().uploadCountLimit - findMatchingConfig().uploadedData.size,
            savedFilesUris = savedFilesUris.map { FilePickedPreview.createIfValid(it) },
            relatedEntityId = findMatchingConfig().id
        )
    }

    /**
     * A Uri that fails to decode yields a generic image error; a decoded bitmap is saved and
     * reported by saveBitmap.
     */
    override fun handleUri(uri: Uri): InputProcessResult {
        val bitmap = decodeSampledBitmapFromUri(contextRef.get()!!.contentResolver, uri, 1024, 1024)

        if (bitmap != null) {
            val result = saveBitmap(bitmap)
            return if (result != null) {
                result
            } else
                InputErrorResult(ImageInputError(IMAGE_UPLOAD_GENERIC_ERROR))
        }

        return InputErrorResult(ImageInputError(IMAGE_UPLOAD_GENERIC_ERROR))
    }

    /**
     * Saves one bitmap and reports it with no intent and hasLocalFile true, using the same limits
     * as onActivityResult.
     */
    private fun saveBitmap(bitmap: Bitmap): InputProcessResult? {
        val savedFilesUris = mutableListOf<String>()

        saveBitmapToFile(contextRef.get()!!, Environment.DIRECTORY_PICTURES,
            "ReturnRequestsSavedImages", bitmap, 10,
            Bitmap.CompressFormat.JPEG, 40)?.let {
            savedFilesUris.add(it.absolutePath)
        } ?: applicationLogger.logThrowable(Throwable("Failure during bitmap saving"))

        if (savedFilesUris.isEmpty())
            applicationLogger.logThrowable(Throwable("Bitmaps saving failed"))

        val resultExtractor = getResultExtractor() as ImageInputResultExtractor

        return resultExtractor.extract(
            intentReceived = null,
            hasLocalFile = true,
            assetsOverallLimit = findMatchingConfig().uploadCountLimit,
            assetsMultiPickLimit = findMatchingConfig().uploadCountLimit - findMatchingConfig().uploadedData.size,
            savedFilesUris = savedFilesUris.map { FilePickedPreview.createIfValid(it) },
            relatedEntityId = findMatchingConfig().id
        )
    }
}
