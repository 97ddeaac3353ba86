/*
 * Maps each file input failure to the string resource shown for it; callers read messageResId to
 * show the error.
 */
package app.inputresult

import androidx.annotation.StringRes
import com.niobiumlabs.android.apps.vallarel.R

enum class FileInputErrorType(@StringRes val messageResId: Int) {
    NO_FILE_APP_ERROR(R.string.rr_line_items_wizard_file_input_no_app_error),
    NO_FILE_SELECTED(R.string.rr_line_items_wizard_file_input_no_file_selected_error),
    FILE_LIMIT_REACHED(R.string.rr_line_items_wizard_file_input_limit_reached),
    FILE_PICK_ERROR(R.string.rr_line_items_wizard_file_input_pick_error),
    FILE_UPLOAD_GENERIC_ERROR(R.string.rr_line_items_wizard_file_input_generic_error)
}
