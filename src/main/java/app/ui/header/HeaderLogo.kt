/*
 * Shows a logo image, optionally followed by a title. Callers reach it only through
 * NavigationHeaderLogo, which places the private row inside HeaderNavigationScaffold so it is
 * measured and positioned like other navigation header content.
 */
package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import theme.VallarelThemeTokens
import u40.HeaderLogoUiItem
import coreui.tools.debugPlaceholder

/**
 * Image and optional title sit side by side, centered on both axes.
 */
@Composable
private fun HeaderLogo(
    uiItem: HeaderLogoUiItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image loads asynchronously from the logo URL and is treated as decorative. Its
        // height is fixed at HeaderSizes.logoSize, and FillHeight scales the width to keep the
        // aspect ratio.
        AsyncImage(
            model = uiItem.logo.url,
            contentDescription = null,
            modifier = Modifier
                .clip(VallarelThemeTokens.shapes.medium)
                .height(HeaderSizes.logoSize),
            placeholder = debugPlaceholder(),
            contentScale = ContentScale.FillHeight,
        )

        // Precondition: when showTitle is true, title must be non-null, or the !! below throws a
        // NullPointerException.
        if (uiItem.showTitle) {
            // The spacer is added only together with the title, so a logo without a title has no
            // trailing gap.
            Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.xSmall))
            Text(
                text = uiItem.title!!,
                color = VallarelThemeTokens.colors.text.neutral.primary,
                style = VallarelThemeTokens.typography.title
                    .medium
                    .regular,
            )
        }
    }
}

@Composable
fun NavigationHeaderLogo(
    uiItem: HeaderLogoUiItem,
    modifier: Modifier = Modifier,
) {
    HeaderNavigationScaffold(modifier = modifier) {
        // The caller's modifier goes to the scaffold, not to the inner row.
        HeaderLogo(uiItem)
    }
}
