/*
 * Four ProgressiveText overloads that differ only in parameter names and in which optional
 * settings they accept, so each caller can keep the argument names it already uses. Every overload
 * passes its values unchanged to a single UiGarneBex call and adds no logic of its own.
 */
package garnebex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * UiGarneBex's text, under the call forms the section composables use (UiGarneBex.ProgressiveText
 * with their argument names); each draws through [garnebex.UiGarneBex].
 */
object UiGarneBex {
    /**
     * Optional settings go through as named arguments, so textAlign and maxLines reach the
     * parameters of the same name wherever those sit in the UiGarneBex signature.
     */
    @Composable
    fun ProgressiveText(
        text: ProgressiveText,
        color: Color,
        style: TextStyle,
        modifier: Modifier = Modifier,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
    ) = UiGarneBex(text, color, style, modifier, textAlign = textAlign, maxLines = maxLines)

    /**
     * The shortest form passes no modifier, alignment or line limit, so the UiGarneBex call falls
     * back on its own defaults for all three.
     */
    @Composable
    fun ProgressiveText(text: ProgressiveText, textColor: Color, style: TextStyle) = UiGarneBex(text, textColor, style)

    /**
     * Beyond text, colour and style, this form adds only a line limit; the default of
     * Int.MAX_VALUE sets no practical limit.
     */
    @Composable
    fun ProgressiveText(
        progressiveText: ProgressiveText,
        textColor: Color,
        textStyle: TextStyle,
        maxLines: Int = Int.MAX_VALUE,
    ) = UiGarneBex(progressiveText, textColor, textStyle, maxLines = maxLines)

    /**
     * This is the only form that sets overflow and link handling: textOverflow goes in as overflow
     * and onAction as onLinkClick, and by default a clicked action is ignored.
     */
    @Composable
    fun ProgressiveText(
        progressiveText: ProgressiveText,
        color: Color,
        style: TextStyle,
        modifier: Modifier,
        textAlignment: TextAlign?,
        textOverflow: TextOverflow,
        maxLines: Int = Int.MAX_VALUE,
        onAction: (Action) -> Unit = {},
    ) = UiGarneBex(progressiveText, color, style, modifier, textAlignment, overflow = textOverflow, maxLines = maxLines, onLinkClick = onAction)
}
