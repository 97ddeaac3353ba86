/*
 * Draws one tappable card of the account dashboard grid from a ProminentSectionItem: an icon
 * loaded by URL, then an optional title and a subtitle beneath it. Colours and the icon variant
 * are picked with isSystemInDarkTheme(), so the card follows the system light or dark setting. A
 * tap anywhere on the card calls onNavigateListener, which takes no arguments.
 */
package app.account.dashboard

import app.home.ui.ProminentSectionItem
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import theme.VallarelThemeTokens
import animation2.toComposeColor as resolveThemedColor

@Composable
fun DashboardSectionElement(
    state: ProminentSectionItem,
    onNavigateListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: clip comes first so the click ripple and background stay inside
    // the medium shape, and padding comes last so the padded area is still tappable and filled.
    // Bottom padding is small while the other sides are large.
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(VallarelThemeTokens.shapes.medium)
            .clickable { onNavigateListener() }
            .border(
                width = VallarelThemeTokens.shapes.border.thin,
                color = VallarelThemeTokens.colors.border.neutral.subtle,
                shape = VallarelThemeTokens.shapes.medium
            )
            .background(resolveThemedColor(state.backgroundColor, isSystemInDarkTheme()))
            .padding(
                start = VallarelThemeTokens.spacing.large,
                top = VallarelThemeTokens.spacing.large,
                end = VallarelThemeTokens.spacing.large,
                bottom = VallarelThemeTokens.spacing.small
            )
    ) {
        // The model is null when the item has no icon or the icon yields no image for the current
        // theme. Width and height use the same dimension, so the image slot is square.
        AsyncImage(
            model = state.icon?.getImage(isSystemInDarkTheme())?.url,
            placeholder = painterResource(id = R.drawable.ic_img_default),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size))
                .width(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size))
        )
        // The title appears only when both title and textColor are set, because its colour comes
        // from textColor.
        state.title?.let { title ->
            state.textColor?.let { textColor ->
                Text(
                    text = title,
                    color = resolveThemedColor(textColor, isSystemInDarkTheme()),
                    style = VallarelThemeTokens.typography.headline.small.bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = VallarelThemeTokens.spacing.small)
                )
            }
        }
        // The subtitle depends only on textColor, so when textColor is null neither text line is
        // drawn and the card shows just the icon.
        state.textColor?.let { textColor ->
            Text(
                text = state.subtitle,
                color = resolveThemedColor(textColor, isSystemInDarkTheme()),
                style = VallarelThemeTokens.typography.body.small.regular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
