/*
 * Renders a navigation-box section: a host composable picks a background from the section's
 * background type and the system theme, and draws it beneath the private section content. The
 * content shows an optional title row with leading and trailing icons, then a horizontal lazy row
 * of cards. Each card's width is a fraction of the available width, chosen from the item count and
 * clamped between a minimum and maximum. Every click, whether on the whole section or on a single
 * card, goes through one onItemClick callback as a NavBoxWithAction. Visibility changes of the
 * card row are sent to onExpandedChange only when the value differs from the last one sent.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.res.painterResource
import coreui.tools.toColorLong
import coreui.tools.toUiPaddingValues
import app.ui.item.NavBoxSectionUiItem
import app.ui.item.NavBoxWithAction
import vallarel.sdk.domain.entities.section.ContentSectionNavBoxBackground
import theme.ThemeTokens
import garnebex.UiGarneBex

@Composable
fun NavBoxSectionHost(
    sectionUiItem: NavBoxSectionUiItem,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = ThemeTokens.spacing.medium,
    sectionPadding: Dp = ThemeTokens.spacing.xSmall,
    onItemClick: (NavBoxWithAction) -> Unit = {},
    onExpandedChange: (Boolean) -> Unit = {}
) {
    // The dark-theme flag picks the variant of both the color and the image below.
    val isDarkTheme = isSystemInDarkTheme()
    val padding = sectionUiItem.padding.toUiPaddingValues()

    // At most one side of the pair is non-null. A Color background gives (color, null), an Image
    // gives (null, url), and any other subtype gives (null, null), so no background is drawn.
    val (backgroundColor, backgroundImageUrl) = when (val sectionBackground = sectionUiItem.sectionBackground) {
        is ContentSectionNavBoxBackground.Color ->
            sectionBackground.color.toColorLong(isDarkTheme) to null

        is ContentSectionNavBoxBackground.Image ->
            null to sectionBackground.image.getImage(isDarkTheme).url

        else -> null to null
    }

    // An image background takes precedence over a plain color background
    val backgroundContent: @Composable BoxScope.() -> Unit = if (backgroundImageUrl != null) {
        {
            // matchParentSize fits the image to the Box without taking part in its measurement, so
            // the box size comes from the section content. Crop fills that area, and the drawable
            // is shown if loading fails.
            AsyncImage(
                model = backgroundImageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                error = painterResource(R.drawable.outlet),
                contentScale = ContentScale.Crop
            )
        }
    } else if (backgroundColor != null) {
        {
            // Draws a flat color layer sized by the same matchParentSize rule as the image.
            Spacer(modifier = Modifier.matchParentSize().background(backgroundColor))
        }
    } else {
        {}
    }

    // Padding comes before clickable, so the padded margin is outside both the click area and the
    // background layer.
    Box(
        modifier = Modifier
            .padding(padding)
            .clickable(enabled = sectionUiItem.action != null) {
                // A section-level click passes only the section's action and no item. The click is
                // disabled when the action is null.
                onItemClick(NavBoxWithAction(action = sectionUiItem.action))
            }
    ) {
        // Drawn first so it sits beneath the section content.
        backgroundContent()
        // The caller's modifier is forwarded here rather than applied to the host Box, and ends up
        // on the visibility-tracked row container.
        NavBoxSection(
            sectionUiItem,
            modifier,
            itemSpacing,
            sectionPadding,
            onItemClick,
            onExpandedChange
        )
    }
}

@Composable
private fun NavBoxSection(
    sectionUiItem: NavBoxSectionUiItem,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = ThemeTokens.spacing.medium,
    sectionPadding: Dp = ThemeTokens.spacing.xSmall,
    onItemClick: (NavBoxWithAction) -> Unit = {},
    onExpandedChange: (Boolean) -> Unit = {}
) {
    // Holds the last visibility value sent. Because it starts false, a first visible report fires
    // true, while a first invisible report fires nothing.
    var isExpanded by remember { mutableStateOf(false) }
    val isDarkTheme = isSystemInDarkTheme()

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Section Title
        sectionUiItem.sectionTitle?.let { title ->
            Row(
                modifier = Modifier
                    .padding(start = itemSpacing, top = ThemeTokens.spacing.medium, end = itemSpacing)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its following spacer appear together, and only when the url is
                // non-null.
                sectionUiItem.leadingIcon?.url?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.height(CardDimensions.leadingIconHeight),
                        error = painterResource(R.drawable.ic_placeholder)
                    )
                    // Add a little space between the icon and the text
                    Spacer(modifier = Modifier.width(ThemeTokens.spacing.small))
                }
                UiGarneBex(
                    title,
                    ThemeTokens.colors.text.base,
                    ThemeTokens.typography.body.small.regular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The weighted spacer pushes the trailing icon to the row's end, whatever the
                // title's length.
                Spacer(modifier = Modifier.weight(1f))
                // The trailing icon follows the theme variant and, unlike the leading icon, has no
                // error placeholder.
                sectionUiItem.trailingIcon?.let { trailingIcon ->
                    AsyncImage(
                        model = trailingIcon.getImage(isDarkTheme).url,
                        contentDescription = null,
                        modifier = Modifier.size(CardDimensions.trailingIconSize)
                    )
                }
            }
        }

        BoxWithConstraints(
            // Report visibility only when it differs from the last reported value
            modifier = modifier.onVisibilityChanged { isVisible ->
                if (isExpanded != isVisible) {
                    isExpanded = isVisible
                    onExpandedChange(isVisible)
                }
            }
        ) {
            // The maximum width from the constraints is the base for every card's width.
            val availableWidth = maxWidth

            // Center arrangement centers the cards when they are narrower than the row. When they
            // are wider, the row scrolls.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {

                // Leading space before the first item
                item {
                    // This inset equals the title row's start padding, so the first card lines up
                    // with the title.
                    Spacer(modifier = Modifier.width(itemSpacing))
                }

                // The fraction depends only on the item count, so all cards get the same target
                // width. For example, a fraction of 0.4 on 400dp gives 160dp.
                items(sectionUiItem.items) { item ->
                    val cardFraction = CardDimensions.itemWidthFraction(
                        totalItems = sectionUiItem.items.size
                    )

                    val cardWidth = availableWidth * cardFraction
                    // widthIn comes before width, so cardWidth is coerced into the min–max bounds.
                    // Padding is inside that width, so adjacent cards are 2 × sectionPadding
                    // apart.
                    NavBoxSectionItem(
                        modifier = Modifier
                            .widthIn(CardDimensions.minItemWidth, CardDimensions.maxItemWidth)
                            .width(cardWidth)
                            .padding(horizontal = sectionPadding),
                        navBoxUiItem = item,
                        onClick = {
                            onItemClick.invoke(
                                NavBoxWithAction(
                                    navBoxUiItem = item,
                                    action = item.action
                                )
                            )
                        },
                    )
                }
                // Trailing space after the last item
                item {
                    // Mirrors the leading inset, so the last card scrolls to the same distance
                    // from the edge.
                    Spacer(modifier = Modifier.width(itemSpacing))
                }
            }
        }
    }
}
