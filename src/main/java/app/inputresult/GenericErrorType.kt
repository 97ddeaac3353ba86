/*
 * Maps generic and unsupported-media input errors to the string resources used to show them.
 */
package app.inputresult

import androidx.annotation.StringRes
import com.niobiumlabs.android.apps.vallarel.R

enum class GenericErrorType(@StringRes val messageResId: Int) {
    GENERIC_ERROR(R.string.error_generic),
    MEDIA_TYPE_CAN_NOT_BE_HANDLED(R.string.rr_line_items_wizard_media_type_not_supported)
}
