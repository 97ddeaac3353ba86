/*
 * Shows a clickable row of a fixed-size icon, a small spacer and an accent-coloured label. A tap
 * anywhere in the row, including the spacer, calls onClickListener.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

@Composable
fun FollowButton(
    image: Painter,
    text: String,
    onClickListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier.clickable(
            onClick = onClickListener
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is forced to a square size taken from a dimension resource, whatever the
        // painter's intrinsic size.
        Image(
            painter = image, contentDescription = "", modifier = Modifier
                .size(
                    dimensionResource(R.dimen.follow_icon_size)
                )
        )
        Spacer(modifier = Modifier.width(ThemeTokens.spacing.small))
        Text(
            text = text,
            color = ThemeTokens.colors.content.accent.primary,
            style = ThemeTokens.typography.body.medium.regular
        )
    }
}
