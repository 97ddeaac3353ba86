package app.android.extensions

import android.text.style.ForegroundColorSpan
import android.widget.EditText
import app.ui.SpannableBuilder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils

/** Sets a colored hint; the text defaults to the optional field hint, the color to the theme's secondary color. */
fun EditText.setStyledHint(overrideText: Int? = null, overrideColorRes: Int? = null) {
    val textColor = if (overrideColorRes != null) {
        context.getColor(overrideColorRes)
    } else {
        ViewUtils.resolveColorAttr(context, R.attr.colorSecondary)
    }
    val hintText = context.getString(overrideText ?: R.string.user_address_optional_field_hint)
    this.hint = SpannableBuilder.buildSpannable({ applyHintText(hintText, it) },
            { applyHintColor(textColor, it) })
}

private fun applyHintText(s: String, h: SpannableBuilder) = h.setStrings(s)

private fun applyHintColor(color: Int, h: SpannableBuilder): SpannableBuilder {
    // Span flag 18 is passed as is to the builder.
    return h.addSpan(ForegroundColorSpan(color), 18)
}
