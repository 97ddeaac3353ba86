/*
 * Handles document picks by copying the chosen content Uri into a subfolder of the app's external
 * documents directory. It then passes the saved path to a FileInputResultExtractor, along with the
 * limit and id of the FILE config. Both entry points, onActivityResult and handleUri, check the
 * weak context, open the Uri through the content resolver, save it with saveFile, and call extract
 * with a one-element list. A failed save leaves a null entry in that list, which the extractor
 * reports as a pick error.
 */
package app.inputresult

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.inputresult.InputError.FileInputError
import app.ui.EventLogger
import gr.vallarel.utils.ContentFileInfoReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import vallarel.sdk.domain.entities.common.FilePickedPreview

/**
 * Request code 601 lets isRequestCode tell document results apart from image results, which use
 * 600.
 */
class DocumentPicker(
    filePickerConfigs: List<FilePickerConfig>,
    contextRef: WeakReference<Context>,
    applicationLogger: EventLogger,
    assetInputResultExtractor: FileInputResultExtractor
) : AssetPickerHandler(
    filePickerConfigs,
    contextRef,
    applicationLogger,
    assetInputResultExtractor,
    601
) {
    companion object {
        private val DOCUMENT_MIME_TYPES = arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain",
            "application/pdf",
            "application/zip"
        )
    }

    @Throws(IOException::class)
    private fun writeStreamToFile(file: File, inputStream: InputStream) {
        // use closes only the output stream; the input stream stays owned by the caller.
        file.outputStream().use { inputStream.copyTo(it) }
    }

    /**
     * Returns the written file, or null when the context is gone, the folder can't be made, the
     * name escapes the folder, or an IO error occurs; every case except a failed mkdirs is logged.
     */
    private fun saveFile(
        contextRef: WeakReference<Context>,
        parentDirectory: String,
        subDirectory: String,
        inputStream: InputStream,
        fileName: String
    ): File? {
        if (reportMissingContext("Null context reference during file uploading"))
            return null

        try {
            // The ?. yields null if the weak reference was cleared after the check above.
            val externalDir = contextRef.get()?.getExternalFilesDir(parentDirectory)
            val photoDirectory = File(externalDir, subDirectory)

            if (!photoDirectory.exists()) {
                if (!photoDirectory.mkdirs())
                    return null
            }

            val file = File(photoDirectory.path + File.separator + fileName)

            // Comparing canonical paths rejects names such as ../x that would land outside
            // photoDirectory; the added separator also stops a sibling folder that shares the
            // prefix from passing.
            if (!file.canonicalPath.startsWith(photoDirectory.canonicalPath + File.separator)) {
                applicationLogger.logThrowable(Throwable("File name resolves outside of the saved files directory"))
                return null
            }

            // A file that already has this name is truncated and overwritten by the copy below,
            // not renamed.
            if (!file.exists())
                file.createNewFile()

            writeStreamToFile(file, inputStream)

            // Reached only on success; on an error the caller's use closes the stream.
            inputStream.close()

            return file
        } catch (e: FileNotFoundException) {
            applicationLogger.logThrowable(Throwable("Failure during file saving file not found exception"))
        } catch (e: IOException) {
            applicationLogger.logThrowable(Throwable("Failure during file saving generic io exception"))
        }

        return null
    }

    /**
     * Every Uri is accepted, whatever its type.
     */
    override fun isAcceptedUri(uri: Uri) = true

    override fun isAcceptedConfig(filePickerConfig: FilePickerConfig)
            = filePickerConfig.assetType == AssetType.FILE

    /**
     * Returns a generic upload error when the context is gone or the Uri can't be opened;
     * otherwise the extractor decides the result.
     */
    override fun onActivityResult(receivedRequestCode: Int, resultCode: Int, intent: Intent?): InputProcessResult {
        if (reportMissingContext("Null context reference during file uploading"))
            return InputErrorResult(FileInputError(FileInputErrorType.FILE_UPLOAD_GENERIC_ERROR))

        // With no intent or no data Uri, savedFile stays null and the extractor reports
        // NO_FILE_SELECTED.
        val savedFile: File? =
            if (intent?.data != null) {
                // openInputStream throws FileNotFoundException when the Uri can't be opened; that
                // is treated like a null stream below.
                val inputStream: InputStream? = try {
                    contextRef.get()!!.contentResolver?.openInputStream(intent.data!!)
                } catch (e: FileNotFoundException) {
                    null
                }

                if (inputStream == null) {
                    applicationLogger.logThrowable(Throwable("Extracting file from data failed"))
                    return InputErrorResult(FileInputError(FileInputErrorType.FILE_UPLOAD_GENERIC_ERROR))
                }

                // The !! on name throws when the provider gives no display name.
                val fileSaved = inputStream.use {
                    // The file name is the provider's display name, so two documents with the same
                    // name are written to the same file.
                    saveFile(contextRef, Environment.DIRECTORY_DOCUMENTS, "ReturnRequestsSavedFiles",
                        it, ContentFileInfoReader.readFileInfo(contextRef.get()!!, intent.data!!)
                            .name!!)
                }

                fileSaved
            } else {
                null
            }

        // The cast holds because the constructor only takes a FileInputResultExtractor.
        val resultExtractor = getResultExtractor() as FileInputResultExtractor

        // assetsMultiPickLimit keeps its default. Example: with limit 1, a saved file gives a
        // success, a failed save gives [null] and FILE_PICK_ERROR, and limit 0 gives
        // FILE_LIMIT_REACHED.
        return resultExtractor.extract(
            intent,
            false,
            findMatchingConfig().uploadCountLimit,
            savedFilesUris = listOf(
                if (savedFile != null)
                    FilePickedPreview.createIfValid(savedFile.path)
                else
                    null
            ),
            relatedEntityId = findMatchingConfig().id
        )
    }

    /**
     * Here a FileNotFoundException from openInputStream is not caught and reaches the caller;
     * hasLocalFile true makes the extractor count one selected file.
     */
    override fun handleUri(uri: Uri): InputProcessResult {
        if (reportMissingContext("Null context reference during file uploading"))
            return InputErrorResult(FileInputError(FileInputErrorType.FILE_UPLOAD_GENERIC_ERROR))

        val inputStream: InputStream? = contextRef.get()?.contentResolver?.openInputStream(uri)

        // The return inside use exits the function, so the lines after this block run only when
        // the stream was null.
        inputStream?.use {
            val savedFile = saveFile(contextRef, Environment.DIRECTORY_DOCUMENTS, "ReturnRequestsSavedFiles",
                it, ContentFileInfoReader.readFileInfo(contextRef.get()!!, uri).name!!)

            val resultExtractor = getResultExtractor() as FileInputResultExtractor

            return resultExtractor.extract(
                intentReceived = null,
                hasLocalFile = true,
                assetsOverallLimit = findMatchingConfig().uploadCountLimit,
                savedFilesUris = listOf(
                    if (savedFile != null) FilePickedPreview.createIfValid(savedFile.path) else null
                ),
                relatedEntityId = findMatchingConfig().id
            )
        }

        applicationLogger.logThrowable(Throwable("Extracting file from data failed"))
        return InputErrorResult(FileInputError(FileInputErrorType.FILE_UPLOAD_GENERIC_ERROR))
    }
}
