package buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.ThemeTokens
import vallarel.sdk.domain.entities.common.NonBlankString

/** A text-only button: [text] in [textColor] (the theme's button colour when null); a tap runs [onClick]. */
@Composable
fun ActionTextButton(
    text: NonBlankString?,
    textColor: Color?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = text?.value.orEmpty(),
            color = textColor ?: Color.Unspecified,
            style = ThemeTokens.typography.button.small.bold,
        )
    }
}
