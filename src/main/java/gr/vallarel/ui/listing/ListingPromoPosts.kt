/*
 * Renders a fixed-size promotional listing card: a bordered row holding a cropped remote thumbnail
 * beside a title and a subtitle, each capped at two lines. A Box layers an optional countdown
 * badge at the top centre and an optional tooltip icon at the top end over that row. Taps on the
 * card go to onClickListener. The tooltip icon keeps its latest reported position and passes it to
 * onTooltipClickListener, so the caller receives where the icon sits when it is tapped.
 */
package gr.vallarel.ui.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import campaigns.ShowCounterCard as CampaignsCounterCard
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.visibility.onPositionChanged as onPositionInRoot
import modifiers.safeClickable
import coreui.tools.debugPlaceholder as placeholderPainter
import shapes.toBadgeShape
import shapes.toImageShape
import theme.AppTheme
import garnebex.UiGarneBex as ThemedProgressiveText

@Composable
fun ListingPromoPost(
    uiItem: ListingPromoPostUiItem,
    onClickListener: () -> Unit,
    onTooltipClickListener: (position: Offset) -> Unit
) {

    // Kept across recompositions so the tooltip click lambda reads the last position the icon
    // reported. It stays Offset.Zero until the first report arrives.
    var tooltipIconPosition by remember { mutableStateOf(Offset.Zero) }

    // Box draws its children in order, so the badge and the tooltip icon are painted over the row.
    // TopCenter is the default placement, which puts the badge at the top middle.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = Modifier
            .size(width = ListingDimens.maxCardWidth, height = ListingDimens.cardHeight)
            .safeClickable(null, onClickListener)
    ) {

        // The top padding moves the bordered row down from the Box's top edge, while the badge
        // above it has no top padding.
        Row(
            modifier = Modifier
                .padding(top = ListingDimens.paddingSmall)
                .border(
                    width = AppTheme.shapes.stroke.thin,
                    color = AppTheme.colors.border.neutral.subtle,
                    shape = AppTheme.shapes.card
                )
                .fillMaxWidth()
        ) {
            // Crop fills the fixed thumbnail width and the full row height, cutting off whatever
            // overflows. The placeholder painter is used until the image is available.
            AsyncImage(
                model = uiItem.iconUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .width(ListingDimens.thumbnailWidth)
                    .clip(AppTheme.shapes.card.toImageShape()),
                contentScale = ContentScale.Crop,
                placeholder = placeholderPainter()
            )

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(ListingDimens.textColumnWidth)
                    .padding(
                        start = AppTheme.spacing.large,
                        end = AppTheme.spacing.small
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Titles longer than two lines are cut off with an ellipsis. The subtitle below
                // follows the same rule in the secondary colour.
                ThemedProgressiveText(
                    text = uiItem.title,
                    style = AppTheme.typography.heading.small.bold,
                    color = AppTheme.colors.content.neutral.primary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.height(AppTheme.spacing.medium))

                ThemedProgressiveText(
                    text = uiItem.subTitle,
                    style = AppTheme.typography.body.medium.regular,
                    color = AppTheme.colors.content.neutral.secondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The badge is composed only when countDownLabel is non-null, so cards without a countdown
        // show just the row.
        uiItem.countDownLabel?.let { counterItem ->
            CampaignsCounterCard(
                campaignsCardUiItem = counterItem,
                shape = AppTheme.shapes.badge.toBadgeShape(),
                textStyle = AppTheme.typography.body.medium.regular,
                maxLines = 1,
                height = ListingDimens.counterHeight
            )
        }

        // The icon is added only when shouldShowTooltip is true. align(TopEnd) overrides the Box's
        // TopCenter default for this child alone.
        if (uiItem.shouldShowTooltip) {
            // The modifiers apply in chain order, so the padding comes outside the sized area.
            // Because onPositionInRoot follows the padding, the stored position is that of the
            // icon area inside the padding.
            Image(
                painter = painterResource(id = R.drawable.ic_tooltip_info),
                contentDescription = "",
                contentScale = ContentScale.Inside,
                modifier = Modifier
                    .padding(top = ListingDimens.tooltipTopPadding, end = AppTheme.spacing.medium)
                    .size(ListingDimens.tooltipSize)
                    .onPositionInRoot { tooltipIconPosition = it }
                    .safeClickable(null, { onTooltipClickListener(tooltipIconPosition) })
                    .align(Alignment.TopEnd)
            )
        }
    }
}
