/*
 * Renders a clickable dashboard card that previews orders from one SectionOrderPreviewItem.
 * OrderPreviewComponent draws the card with a title, optional text and a trailing icon, then calls
 * OrderImagesComponent to lay out one framed thumbnail for each entry in ordersPreviewFrame.
 * Border and background colors come from themed values resolved with select(isSystemInDarkTheme())
 * and parsed from hex, so they follow the system dark setting when recomposed. A tap only hands
 * the item's routeKey to the caller's onClick; the card does not navigate itself.
 */
package app.account.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem
import theme.AppTheme
import garnebex.UiGarneBex

/**
 * Lays thumbnails side by side, spaced xSmall apart; an empty ordersPreviewFrame still yields an
 * empty row carrying the top padding.
 */
@Composable
fun OrderImagesComponent(uiItem: SectionOrderPreviewItem) {
    Row(
        modifier = Modifier.padding(top = AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
        verticalAlignment = Alignment.Top
    ) {
        // Frames are drawn in list order, left to right.
        for (orderFrame in uiItem.ordersPreviewFrame) {
            // Each frame uses its own themed border and background colors, independent of the
            // card's colors.
            Box(
                modifier = Modifier
                    .border(
                        width = AppTheme.shapes.borders.thin,
                        color = orderFrame.themedBorderColor
                            .select(isSystemInDarkTheme())
                            .hex
                            .parseHexColor(),
                        shape = AppTheme.shapes.rounded
                    )
                    .size(PreviewSpacing.outerPadding)
                    .background(
                        orderFrame.backgroundColor
                            .select(isSystemInDarkTheme())
                            .hex
                            .parseHexColor(),
                        shape = AppTheme.shapes.rounded
                    ),
            ) {
                // The thumbnail is decorative (no content description) and is centered in the
                // frame at counterOffset size; the default image shows until the URL loads.
                AsyncImage(
                    model = orderFrame.image.url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(PreviewSpacing.counterOffset)
                        .align(Alignment.Center),
                    placeholder = painterResource(R.drawable.ic_img_default),
                )
                // Only frames with an opaqueFrame get the overlay. Because Box stacks children in
                // call order, the overlay drawn here covers the thumbnail and the counter sits
                // above both; frames without it show the bare image.
                orderFrame.opaqueFrame?.let {
                    // Opaque layer over the image, with the counter centered on top of it
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                it
                                    .opaqueColor
                                    .select(isSystemInDarkTheme())
                                    .hex
                                    .parseHexColor(),
                                shape = AppTheme.shapes.rounded
                            )
                    )
                    // The counter string is shown exactly as provided, always in white whatever
                    // the theme.
                    Text(
                        text = it
                            .remainingItemsCounter.value,
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.small.bold
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier is applied before the card's own border, background and click handling, so
 * outer sizing and placement stay with the caller.
 */
@Composable
fun OrderPreviewComponent(
    uiItem: SectionOrderPreviewItem,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so taps anywhere on the card, padding included, reach
    // onClick; IntrinsicSize.Min makes the column only as tall as its content's minimum intrinsic
    // height.
    Column(
        modifier = modifier
            .border(
                width = AppTheme.shapes.borders.thin,
                color = uiItem.themedBorderColor
                    .select(isSystemInDarkTheme())
                    .hex
                    .parseHexColor(),
                shape = AppTheme.shapes.rounded
            )
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(
                uiItem.themedBg.select(isSystemInDarkTheme()).hex.parseHexColor(),
                shape = AppTheme.shapes.rounded
            )
            .clickable {
                // The routeKey is passed unchanged as the Action.
                onClick(uiItem.routeKey)
            }
            .padding(
                horizontal = AppTheme.spacing.medium,
                vertical = AppTheme.spacing.medium
            )
            .clip(AppTheme.shapes.rounded),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                UiGarneBex(
                    text = uiItem.title,
                    color = Color.Unspecified,
                    style = AppTheme.typography.body.small.regular
                )
                // When text is null, only the title line is shown.
                uiItem.text?.let {
                    UiGarneBex(
                        text = it,
                        color = Color.Unspecified,
                        style = AppTheme.typography.body.small.regular
                    )
                }
            }
            // The weighted spacer takes the leftover row width, pushing the icon to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            // The icon URL is picked per theme, and the title text doubles as its accessibility
            // description; a chevron shows until it loads.
            AsyncImage(
                model = uiItem.secondaryIcon.getImage(isSystemInDarkTheme()).url,
                contentDescription = uiItem.title.text.value,
                modifier = Modifier
                    .size(PreviewSpacing.innerPadding),
                placeholder = painterResource(
                    id = R.drawable.ic_chevron_right
                )
            )
        }
        // The thumbnail row sits under the header inside the same padded card.
        OrderImagesComponent(uiItem = uiItem)
    }
}
