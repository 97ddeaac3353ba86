package app.view.ktx

import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * While [input] has focus, the window that shows this fragment (its dialog's, when a dialog
 * fragment hosts it) resizes for the keyboard, so the input stays above it.
 */
fun Fragment.setKeyboardWindowBehaviour(input: EditText) {
    input.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            val window = (parentFragment as? DialogFragment)?.dialog?.window ?: activity?.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
