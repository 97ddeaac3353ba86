/*
 * Answers a WebView file chooser request by showing a media picker sheet for the accepted MIME
 * types. A local flag shared by the nested helpers lets the WebView callback get at most one
 * answer, whichever of selection or cancel comes first. Selected URIs are then processed one by
 * one by the dispatcher and passed to the upload result handler.
 */
package gr.vallarel.ui.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.inputresult.InputProcessResult
import app.inputresult.InputResultDispatcher
import app.media.MediaPickerSheet
import app.upload.AssetUploadResultHandler

internal class WebViewFileChooser(
  private val assetUploadResultHandler: AssetUploadResultHandler,
  private val lifecycleOwner: LifecycleOwner,
  private val fragmentManager: FragmentManager
) {
  public fun onShowFileChooser(
    assetInputCoordinator: InputResultDispatcher,
    filePathCallback: ValueCallback<Array<Uri>>,
    fileChooserParams: WebChromeClient.FileChooserParams
  ): Boolean {
    var chooserCallbackInvoked = false

    // The WebView callback may only be answered once
    fun invokeCallbackOnce(uris: Array<Uri>?) {
      if (!chooserCallbackInvoked) {
        filePathCallback.onReceiveValue(uris)
        chooserCallbackInvoked = true
      }
    }

    fun handleSelectedUris(uris: List<Uri>) {
      val selectedUris: Array<Uri> = uris.toTypedArray()
      // The page receives the URIs before any upload processing starts.
      invokeCallbackOnce(selectedUris)
      for (uri in selectedUris) {
        val result: InputProcessResult = assetInputCoordinator.processUri(uri)
        assetUploadResultHandler.handleResult(result)
      }
    }

    fun handleChooserCancelled() {
      invokeCallbackOnce(null)
    }

    val acceptTypes: Array<String> = fileChooserParams.acceptTypes
    val mimeTypes: Set<String> = acceptTypes.toSet()
    // Mode 1 is the multiple-files mode of FileChooserParams.
    val allowMultiple: Boolean = fileChooserParams.mode == 1
    MediaPickerSheet.showSheetForMimeTypes(
      lifecycleOwner,
      fragmentManager,
      { uris -> handleSelectedUris(uris) },
      allowMultiple,
      mimeTypes,
      { handleChooserCancelled() }
    )
    // Returning true tells the WebView the request is handled and its callback will be answered
    // later.
    return true
  }
}
