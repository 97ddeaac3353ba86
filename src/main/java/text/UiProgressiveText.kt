package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import garnebex.asAnnotatedString
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Draws a progressive text (plain or with formatted ranges) in the given colour and style; the
 * actions of its links go to [onAction].
 */
@Composable
fun UiProgressiveText(
    text: ProgressiveText,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    onAction: (Action) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text.asAnnotatedString(onAction),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = style,
        overflow = overflow,
    )
}
