/*
 * Shows a Material alert dialog holding a fixed message from resources and one OK button that
 * closes it. Each call to show builds a new dialog, and nothing keeps a reference to it
 * afterwards. The context must be one that can host a dialog.
 */
package app.screen.base

import android.content.Context
import android.content.DialogInterface
import com.niobiumlabs.android.apps.vallarel.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class SensitiveCategoryDialog2 {
    fun show(context: Context) {
        showSensitiveCategoryDialog(context)
    }

    private fun showSensitiveCategoryDialog(context: Context) {
        val builder = AlertDialogBuilder(context)
            .setMessage(context.getString(R.string.dialog_sensitive_category_sku))
            .setPositiveButton(android.R.string.ok) { dialog, which -> onDialogOkClicked(dialog, which) }
        builder.create().show()
    }

    /**
     * The button index is ignored because the dialog has only the positive button.
     */
    private fun onDialogOkClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
