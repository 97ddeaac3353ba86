/*
 * Builds the styles for specification explanation text: an underline span that draws no line, a
 * text appearance from a style resource, and a blue foreground color resolved from the context.
 */
package gr.vallarel.ui.sku.specifications.adapters

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan

/**
 * Creates text styles for applying specification explanation text format
 */
public fun createExplanationStyles(context: Context): List<CharacterStyle> {
    return listOf(
        object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Clears the underline the parent call just set, so no line is drawn.
                ds.isUnderlineText = false
            }
        },
        FontAwareTextAppearanceSpan(context, R.style.SkzTextAppearance_Body_Medium),
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue))
    )
}
