/*
 * Shows a validation error on a TextInputLayout by reusing its floating hint instead of its
 * built-in error line. The error text replaces the hint, in the error color and with an error
 * border as background. Restoring puts back the hint, hint color and background that were captured
 * at construction.
 */
package gr.vallarel.widgets

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.niobiumlabs.android.apps.vallarel.R

class InputErrorState(private val layout: TextInputLayout) {
    private val errorBorder = ContextCompat.getDrawable(layout.context, R.drawable.textinputlayout_default_error_border)

    private var hint: CharSequence? = layout.hint
    private var hintColor: ColorStateList? = layout.hintTextColor
    private var error: CharSequence? = layout.error
    private var errorColor: ColorStateList = ColorStateList.valueOf(layout.errorCurrentTextColors)
    private var defaultBackground: Drawable = layout.background

    init {
        // Turns off the layout's own error line, so the error appears only through the hint swap
        // in showErrorState.
        layout.isErrorEnabled = false
    }

    fun setErrorText(error: String) {
        // This only stores the text; it shows up at the next showErrorState call.
        this.error = error
    }

    fun setHintText(hint: String) {
        this.hint = hint
        // The stored hint is also updated, so restoreNormalState brings back this text rather than
        // the hint captured at construction.
        layout.hint = hint
    }

    fun setPlaceholderText(placeholder: String) {
        layout.placeholderText = placeholder
    }

    fun showErrorState() {
        layout.apply {
            this.hint = this@InputErrorState.error
            this.setHintTextColor(errorColor)
            this.background = errorBorder
        }
    }

    fun restoreNormalState() {
        layout.apply {
            this.hint = this@InputErrorState.hint
            this.setHintTextColor(hintColor)
            this.background = defaultBackground
        }
    }
}
