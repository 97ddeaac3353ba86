/*
 * Downloads a file offered by the WebView and opens it through a viewer intent. The URL and MIME
 * type are checked first. The body is fetched and written on the IO dispatcher into a share folder
 * under the app's files directory. The handler then passes a content URI intent to navigateTo. A
 * failed check, an unsuccessful response or a rejected body ends the call without a report; only
 * thrown exceptions reach onError.
 */
package gr.vallarel.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

public class WebViewDownloadHandler(
  private val okHttpClient: OkHttpClient,
  private val navigateTo: (Intent) -> Unit,
  private val onError: (Throwable) -> Unit,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  seamToShareIntentCreator: ((Context, File, String) -> Intent)? = null,
  private val urlValidator: (String) -> Boolean = String::isValidVallarelDomain
) {
  private val fileProviderAuthority: String = "com.niobiumlabs.android.apps.vallarel.fileprovider"

  /**
   * A creator can be passed in; otherwise the FileProvider based one below is used.
   */
  private val shareIntentCreator: (Context, File, String) -> Intent =
    seamToShareIntentCreator ?: ::realCreateShareIntent

  private fun realCreateShareIntent(context: Context, file: File, mimeType: String): Intent {
    val fileUri: Uri = FileProvider.getUriForFile(context, fileProviderAuthority, file)
    // The read grant lets the receiving app open the content URI, and the new-task flag allows
    // starting it from a non-activity context.
    return Intent(Intent.ACTION_VIEW).setDataAndType(fileUri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  }

  public suspend operator fun invoke(context: Context, url: String, contentDisposition: String, mimeType: String, size: Long) {
    if (!urlValidator(url)) {
      return
    }
    // Compare only the base type, ignoring parameters such as charset
    val baseMimeType = mimeType.split(";").firstOrNull()?.trim() ?: mimeType
    if (baseMimeType !in ALLOWED_MIME_TYPES) {
      return
    }
    val shareDir = File(context.filesDir, "share")
    val extractedFileName = ContentDispositionParser.extractFileName(contentDisposition)
    try {
      val fileName = extractedFileName ?: "download.pdf"
      val downloadedFile = withContext(ioDispatcher) {
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(Request.Builder().url(url).build()))
        if (!response.isSuccessful) {
          response.close()
          return@withContext null
        }
        response.body.use { body ->
          val bytes = body.bytes()
          if (bytes.isEmpty()) {
            return@use null
          }
          // A known content length that does not match means the download is incomplete
          if (size > 0L && bytes.size.toLong() != size) {
            return@use null
          }
          val file = File(shareDir, fileName)
          file.parentFile?.mkdirs()
          // writeBytes replaces any earlier file of the same name in the share folder.
          file.writeBytes(bytes)
          file
        }
      } ?: return
      // The intent carries the MIME type exactly as received, parameters included.
      navigateTo(shareIntentCreator(context, downloadedFile, mimeType))
    } catch (e: Exception) {
      onError(e)
    }
  }

  private companion object {
    private val ALLOWED_MIME_TYPES: Array<String> = arrayOf("application/pdf")
  }
}
