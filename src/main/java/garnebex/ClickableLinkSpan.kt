/*
 * Wraps a callback in a clickable text span; the empty draw-state override skips the default link
 * underline and colour.
 */
package garnebex

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableLinkSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // no styling
    }
}
