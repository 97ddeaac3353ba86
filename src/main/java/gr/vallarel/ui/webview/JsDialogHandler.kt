/*
 * Shows a native dialog for JavaScript alert, confirm and prompt calls and settles the page's
 * JsResult from the user's choice. All three entry points share one dialog with OK and Cancel
 * buttons. OK confirms the result, while Cancel or dismissal cancels it. Prompts get no text
 * field.
 */
package gr.vallarel.ui.webview

import android.content.DialogInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import com.niobiumlabs.android.apps.vallarel.R
import app.dialog.AlertDialogBuilder

class JsDialogHandler {

    fun onJsAlert(view: WebView?, message: String?, result: JsResult?) =
        showJsDialog(view, message, result)

    fun onJsConfirm(view: WebView?, message: String?, result: JsResult?) =
        showJsDialog(view, message, result)

    fun onJsPrompt(view: WebView?, message: String?, result: JsPromptResult?) =
        showJsDialog(view, message, result)

    private fun showJsDialog(view: WebView?, message: String?, jsResult: JsResult?): Boolean {
        if (view != null && message != null && jsResult != null) {
            AlertDialogBuilder(view.context)
                .setMessage(message)
                .setNegativeButton(R.string.cancel) { dialog, which ->
                    onNegativeClick(jsResult, dialog, which)
                }
                .setPositiveButton(R.string.ok) { dialog, which ->
                    onPositiveClick(jsResult, dialog, which)
                }
                .setOnDismissListener { dialog ->
                    onDialogDismissed(jsResult, dialog)
                }
                .show()
        }
        // Returns true, telling the WebView the dialog is handled here, even when a null argument
        // meant no dialog was shown.
        return true
    }

    private fun onNegativeClick(
        jsResult: JsResult,
        dialog: DialogInterface,
        which: Int
    ) {
        jsResult.cancel()
    }

    private fun onPositiveClick(
        jsResult: JsResult,
        dialog: DialogInterface,
        which: Int
    ) {
        jsResult.confirm()
    }

    private fun onDialogDismissed(
        jsResult: JsResult,
        dialog: DialogInterface
    ) {
        // Dismissing without pressing a button cancels the result, just as Cancel does.
        jsResult.cancel()
    }
}
