/*
 * Builds "label: value" text whose value part is tinted with the theme's primary text color.
 */
package app.cart.values

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import gr.vallarel.utils.ViewUtils

fun createLabelValueText(label: String, value: String, context: Context): Spannable {
    val labelValueText = SpannableStringBuilder("$label: $value")
    val labelValueSpan = ForegroundColorSpan(
        ViewUtils.resolveColorAttr(context, android.R.attr.textColorPrimary)
    )

    // For Color and Red the text is Color: Red; indexOf gives 5, so the span covers 6 to 10, which
    // is the space and Red.
    labelValueText.setSpan(
        labelValueSpan,
        labelValueText.indexOf(": ") + 1,
        labelValueText.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )

    return labelValueText
}
