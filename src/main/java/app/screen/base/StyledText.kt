/*
 * Turns text segments into one spannable string by wrapping each segment in a text appearance span
 * and, when its color is nonzero, also in a foreground color span. Each extension helper opens one
 * span around whatever its action appends and returns the builder.
 */
package app.screen.base

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan

fun buildStyledText(context: Context, segments: List<TextSegment>): SpannableString {
    val builder = SpannableBuilder()
    segments.forEach { segment ->
        builder.textAppearance(context, segment.textAppearance) {
            // A color of 0 means the segment keeps the default text color
            val color = segment.textColor.takeIf { it != 0 }
            // With a color, the text is appended inside the color span; foregroundColor returns
            // the builder, which is never null, so the text is not appended a second time.
            if (color == null || builder.foregroundColor(color) { append(segment.text) } == null) {
                append(segment.text)
            }
        }
    }
    return builder.build()
}

fun SpannableBuilder.foregroundColor(
    @ColorInt color: Int,
    action: SpannableBuilder.() -> Unit
): SpannableBuilder = apply { withSpan(ForegroundColorSpan(color), action) }

fun SpannableBuilder.strikethrough(action: SpannableBuilder.() -> Unit): SpannableBuilder =
    apply { withSpan(StrikethroughSpan(), action) }

fun SpannableBuilder.textAppearance(
    context: Context, @StyleRes textAppearance: Int, action: SpannableBuilder.() -> Unit
): SpannableBuilder = apply { withSpan(FontAwareTextAppearanceSpan(context, textAppearance), action) }
