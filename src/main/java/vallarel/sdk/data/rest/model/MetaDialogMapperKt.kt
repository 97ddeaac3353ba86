/*
 * Yields a dialog only for type "info" with a non-empty header and message; otherwise it returns
 * null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.search.SensitiveCategoryDialog

fun MetaDialog.toSensitiveCategoryDialog() : SensitiveCategoryDialog? {
    // Local copies let the emptiness checks smart-cast the values to String.
    val header = this.header
    val message = this.message
    return if (type == "info" && !header.isNullOrEmpty() && !message.isNullOrEmpty()) {
        SensitiveCategoryDialog(header, message)
    } else {
        null
    }
}
