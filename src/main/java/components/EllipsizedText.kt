package components

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text cut to [maxLines], ending in an ellipsis when [ellipsize] is END (other truncations clip);
 * a tap runs [onClick].
 */
@Composable
fun EllipsizedText(
    text: String,
    style: TextStyle,
    color: Color,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        style = style,
        color = color,
        maxLines = maxLines,
        overflow = if (ellipsize == TextUtils.TruncateAt.END) TextOverflow.Ellipsis else TextOverflow.Clip,
    )
}
