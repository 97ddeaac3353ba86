/*
 * Builds three character styles for explanation text: a body-medium text appearance, a blue
 * foreground color, and an underline span that draws no underline.
 */
package gr.vallarel.ui.sku.adapters

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat

import com.niobiumlabs.android.apps.vallarel.R

fun createExplanationSpans(context: Context): List<CharacterStyle> {
    return listOf(
            object : UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    super.updateDrawState(tp)
                    // The call to super turns underlining on in the paint, and clearing it here
                    // afterwards leaves the text without an underline.
                    tp.isUnderlineText = false
                }
            },
            TextAppearanceSpan(context, R.style.SkzTextAppearance_Body_Medium),
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue))
    )
}
