/*
 * Uploads a file to a TUS endpoint on the IO dispatcher and reuses one lazily created TusClient
 * across calls. Each upload first sets the client's headers and creation URL from
 * UploadHeadersProvider. It then attaches size and name metadata, resumes or creates the upload,
 * and sends 10240-byte chunks until the server reports completion. Before every chunk call it
 * posts a percentage to the main dispatcher. The returned string is the last path segment of the
 * upload URL.
 */
package app.inject

import io.tus.java.client.TusClient
import io.tus.java.client.TusUpload
import io.tus.java.client.TusUploader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkzTusUploader(private val headersProvider: UploadHeadersProvider) {

    private val tusClientLazy = lazy { createTusClient() }
    private val tusClient: TusClient get() = tusClientLazy.value

    private fun createTusClient(): TusClient {
        return TusClient()
    }

    /**
     * Upload the file and invoke [onProgress] with percentage.
     * @return the last path segment of the upload URL
     */
    suspend fun upload(
        fileUpload: TusUpload,
        fileSize: Long,
        fileName: String,
        onProgress: (percent: Int) -> Unit,
    ): String {
        return withContext(Dispatchers.IO) {
            tusClient.headers = headersProvider.buildMetadataHeaders(
                fileSize.toString(),
                fileName
            )

            tusClient.uploadCreationURL = URL(headersProvider.getUploadUrl())

            fileUpload.metadata = mapOf(
                "file_size" to fileSize.toString(),
                "name" to fileName
            )
            fileUpload.size = fileSize

            val uploader = tusClient.resumeOrCreateUpload(fileUpload)
            val totalChunks = fileUpload.size

            var uploadedLong: Long

            uploader.chunkSize = 10240
            do {
                uploadedLong = uploader.offset
                // For example, offset 5120 of 20480 posts 25. These launches are children of
                // withContext, so they finish before upload returns.
                launch(Dispatchers.Main) { onProgress(calculateProgressPercent(uploadedLong, totalChunks)) }
            } while (readOffset(uploader) > -1)

            finishUpload(uploader)

            // A path ending in /files/abc returns abc.
            extractFileName(uploader.uploadURL.path)
        }
    }

    private fun extractFileName(url: String): String =
        url.substring(url.lastIndexOf('/') + 1)

    private fun finishUpload(uploader: TusUploader) = uploader.finish()

    private fun readOffset(uploader: TusUploader) = uploader.uploadChunk()

    private fun calculateProgressPercent(uploadedBytes: Long, totalBytes: Long): Int {
        return ((uploadedBytes.toDouble() / totalBytes) * 100).toInt()
    }

}
