/*
 * Lays a text and its trailing icon in one row, both centred vertically, so an icon taller or
 * shorter than the text line sits on the text's middle.
 */
package composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import vallarel.sdk.domain.entities.common.NonBlankString

/** A text followed by a trailing icon on the same line, the icon tinted with [iconTint]. */
@Composable
fun TextWithIcon(
    text: NonBlankString,
    style: TextStyle,
    textColor: Color,
    @DrawableRes iconRes: Int,
    iconTint: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the row, so sizing and padding apply to text and icon
    // together.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = text.value, style = style, color = textColor)
        // The icon has no content description, so accessibility services read only the text before
        // it.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = iconTint)
    }
}
