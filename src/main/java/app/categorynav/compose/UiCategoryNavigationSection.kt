/*
 * Draws one category navigation entry as a tappable rounded card. The
 * ContentSectionCategoryNavigation passed in supplies the card's outer padding, background color,
 * action, title, optional subtitle and optional start and end icons. A tap sends that entry's
 * action to onClick. Inside, a row places the start icon, a text column that takes the leftover
 * width, and the end image, with medium spacing between them.
 */
package app.categorynav.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import icon.UiIconWithDimensions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionCategoryNavigation
import theme.VallarelThemeTokens
import garnebex.UiGarneBex as UiProgressiveText

@Composable
fun UiCategoryNavigationSection(
    navigation: ContentSectionCategoryNavigation,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A missing padding value gives no outer padding at all.
    val padding = navigation.padding?.toUiPaddingValues() ?: PaddingValues(0.dp)

    // The outer padding comes before clip and clickable, so the tap area and its ripple cover only
    // the rounded card and not the space around it.
    Surface(
        modifier = modifier
            .padding(padding)
            .clip(VallarelThemeTokens.shapes.small)
            .clickable { onClick(navigation.action) },
        shape = VallarelThemeTokens.shapes.small,
        color = navigation.backgroundColor.toColor(),
    ) {
        // The two padding calls add up: medium on the top, bottom and start, and large on the end.
        Row(
            modifier = Modifier
                .padding(vertical = VallarelThemeTokens.spacing.medium)
                .padding(
                    start = VallarelThemeTokens.spacing.medium,
                    end = VallarelThemeTokens.spacing.large,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            navigation.startIconWithDimensions?.let {
                // The icon is only tinted in the light theme
                val colorFilter = if (!isSystemInDarkTheme()) {
                    // SrcIn keeps the icon's own shape and transparency but replaces its colors
                    // with the muted tone at 80% opacity.
                    ColorFilter.tint(
                        VallarelThemeTokens.colors.surface.muted().primary.copy(alpha = 0.8f),
                        BlendMode.SrcIn,
                    )
                } else {
                    // In the dark theme the icon keeps its own colors.
                    null
                }
                UiIconWithDimensions(model = it, colorFilter = colorFilter)
            }
            // Weight 1f gives the text all the width left after the icons, which pushes the end
            // image to the far edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                UiProgressiveText(
                    text = navigation.title,
                    color = VallarelThemeTokens.colors.text.neutral.primary,
                    style = VallarelThemeTokens.typography.title.medium.regular,
                )
                // Only the subtitle is ellipsized; the title uses the text component's default
                // overflow.
                navigation.subTitle?.let {
                    UiProgressiveText(
                        text = it,
                        color = VallarelThemeTokens.colors.text.neutral.primary,
                        style = VallarelThemeTokens.typography.body.small.regular,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            navigation.endIcon?.let {
                // The image URL is picked for the current theme. The same dimension resource sets
                // both height and width, which makes a square slot that shows the default drawable
                // while the image loads. A null content description marks the image as decorative
                // for accessibility.
                AsyncImage(
                    model = it.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.user_account_dashboard_section_item_image_size))
                        .width(dimensionResource(R.dimen.user_account_dashboard_section_item_image_size)),
                    placeholder = painterResource(R.drawable.ic_img_default),
                )
            }
        }
    }
}
