/*
 * Sets a TextView's colour from server-supplied colour strings, using the theme's primary text
 * colour as the fallback.
 */
package gr.vallarel.utils

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import vallarel.sdk.domain.entities.common.BlockColors

abstract class TextColorHelper(context: Context) : ContextHolder(context) {

    fun applyTextColor(
        textView: TextView,
        blockColors: BlockColors?,
        darkColors: BlockColors?,
    ) {
        var textColor = context.resolveColorAttr(android.R.attr.textColorPrimary)

        // In dark mode darkColors takes precedence, then blockColors, then textColorPrimary; in
        // light mode darkColors is ignored. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (context.isDarkMode) {
            textColor = when (darkColors) {
                null -> blockColors?.let { Color.parseColor(it.textColor.value) } ?: textColor
                else -> Color.parseColor(darkColors.textColor.value)
            }
        } else {
            textColor = blockColors?.let { Color.parseColor(it.textColor.value) } ?: textColor
        }

        textView.setTextColor(textColor)
    }
}
