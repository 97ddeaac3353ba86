/*
 * Text-field helpers: a debounced text watcher, showing the soft keyboard once the field and its
 * window have focus, and moving the cursor to the end. The watcher and its pending action share
 * state through the view's tag.
 */
package app.view.ktx

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.HandlerCompat

fun EditText.addDebouncedTextWatcher(delayInMillis: Long, action: (String?) -> Unit): TextWatcher {
    val tw = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        // Each edit cancels the pending action and posts a new one under the next token. Typing 3
        // characters within the delay posts tokens 1, 2 and 3, and only 3 runs. Without an
        // attached handler nothing is posted.
        override fun afterTextChanged(s: Editable?) {
            // The view's tag keeps the token of the last scheduled action so it can be cancelled
            val storedToken = getTag(id)
            var textActionId = (storedToken as? Int) ?: 0
            // The same boxed object is posted and stored, so the handler can match it by identity.
            var textActionToken: Any = storedToken?.takeIf { it is Int } ?: textActionId

            handler?.removeCallbacksAndMessages(textActionToken)
            handler?.run {
                textActionId++
                textActionToken = textActionId
                HandlerCompat.postDelayed(this, DelayedTextAction(action, s), textActionToken, delayInMillis)
            }

            setTag(id, textActionToken)
        }
    }

    this.addTextChangedListener(tw)
    return tw
}

/**
 * Shows the keyboard after delay milliseconds. If the window lacks focus, a one-shot listener
 * waits for focus and then removes itself.
 */
fun EditText.showKeyboardOnFocus(delay: Int) {
    requestFocus()
    if (hasWindowFocus()) {
        showKeyboardIfFocused(delay)
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@showKeyboardOnFocus.showKeyboardIfFocused(delay)
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

private fun EditText.showKeyboardIfFocused(delay: Int) {
    // Focus is checked when the call is scheduled, not when the delayed call runs.
    if (isFocused) {
        postDelayed({ showKeyboard() }, delay.toLong())
    }
}

private fun EditText.showKeyboard() {
    val keyboard: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    keyboard.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.moveCursorToEnd() {
    // Does nothing unless the field is focused and holds text.
    if (!this.isFocused || (this.text as CharSequence).isEmpty()) {
        return
    }
    this.setSelection(this.text.toString().length)
}
