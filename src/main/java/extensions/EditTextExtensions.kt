package extensions

import android.widget.EditText

/**
 * Marks a form field as one the form requires: its hint ends with an asterisk (once, however often
 * the form is bound).
 */
fun EditText.markAsRequired() {
    val current = hint?.toString().orEmpty()
    if (!current.endsWith("*")) {
        hint = if (current.isEmpty()) "*" else "$current *"
    }
}
