/*
 * One tappable row is drawn for a SkuBannerItem: a coloured accent strip, an icon, and a weighted
 * column holding the title and subtitle. Each colour field of the banner is turned into a ULong
 * and used as the Compose Color's packed value, not as an ARGB int. Shape, spacing and type styles
 * come from ThemeTokens.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import banner.ui.SkuBannerItem
import coil3.compose.AsyncImage
import theme.ThemeTokens

/**
 * A banner of the SKU page: the accent strip, the icon, the title and the text on the banner's
 * background; a tap runs the banner's action.
 */
@Composable
fun BannerView(
    banner: SkuBannerItem,
    onActionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable covers the whole row, so a tap on the strip, the icon or the text all run
    // onActionClicked. The background takes the medium shape from the theme.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(banner.backgroundColor.toULong()), ThemeTokens.shapes.medium)
            .clickable(onClick = onActionClicked),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The strip has a fixed size of 4dp by 56dp, so the row is at least 56dp tall even when
        // the text is shorter.
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(56.dp)
                .background(Color(banner.accentColor.toULong())),
        )
        // With no content description, accessibility services skip the icon. The start padding
        // sits outside the 24dp size, so the padding does not shrink the image.
        AsyncImage(
            model = banner.icon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = ThemeTokens.spacing.medium)
                .size(24.dp),
        )
        // weight(1f) gives the text column all the width left after the strip and the icon, so
        // long text wraps instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(ThemeTokens.spacing.medium),
        ) {
            // The title and subtitle each use their own colour field from the banner, converted
            // the same way as the background.
            Text(
                text = banner.title,
                color = Color(banner.titleColor.toULong()),
                style = ThemeTokens.typography.body.medium.bold,
            )
            Text(
                text = banner.subTitle,
                color = Color(banner.subTitleColor.toULong()),
                style = ThemeTokens.typography.body.small.regular,
            )
        }
    }
}
