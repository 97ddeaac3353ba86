/*
 * Renders a clickable card for a FullCardUiData item, with an image area on top that may carry an
 * overlaid title label and an optional route row below. Tapping anywhere on the card hands the
 * item's action to navigateToRoute, so navigation is left to the caller. Colors, shapes, spacing
 * and typography come from AppTheme, and fixed sizes come from dimension resources. Parts whose
 * data is null are left out, but the top area keeps its fixed height even with no image or title.
 */
package ui.fullcard

import androidx.compose.foundation.background
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import vallarel.sdk.action.Action
import theme.AppTheme
import app.card.FullCardUiData

/**
 * Opting in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FullCard(
    uiItem: FullCardUiData, navigateToRoute: (action: Action) -> Unit, modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        onClick = { navigateToRoute(uiItem.action) },
        backgroundColor = AppTheme.colors.surface.primary
    ) {
        Column {
            // The top area has a fixed height from a dimension resource, so the card's upper
            // section keeps its size whether or not an image loads; the Box stacks the title over
            // the image.
            Box(modifier = Modifier
                .height(dimensionResource(R.dimen.full_card_top_height))
                .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                uiItem.image?.let {
                    // Coil loads the URL asynchronously, and Crop scales the image to fill the box
                    // and trims any overflow; with no content description, accessibility services
                    // treat it as decorative.
                    AsyncImage(
                        model = uiItem.image.url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        // Previews show a solid color instead of the drawable placeholder
                        placeholder = if (LocalInspectionMode.current) {
                            ColorPainter(Color.Gray)
                        } else {
                            painterResource(id = R.drawable.ic_placeholder)
                        },
                        contentScale = ContentScale.Crop
                    )
                }
                // The title is pinned to the bottom-left of the image, and modifier order matters:
                // the outer padding insets it from the card edge, clip and a faint translucent
                // white background then form the label shape, and the last padding spaces the text
                // inside that shape.
                uiItem.title?.let { text ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(AppTheme.spacing.cardInset)
                            .padding(top = AppTheme.spacing.medium)
                            .clip(AppTheme.shapes.label)
                            .background(Color.White.copy(alpha = 0.1f))
                            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
                        text = text.value,
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.heading.medium.textStyle
                    )
                }
            }
            // The route row appears only when routeTitle is set, centering its text with a
            // trailing chevron.
            uiItem.routeTitle?.let { routeTitle ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = routeTitle.value,
                        modifier = Modifier.padding(vertical = AppTheme.spacing.small + AppTheme.spacing.extraSmall),
                        color = AppTheme.colors.content.secondary,
                        style = AppTheme.typography.body.medium.textStyle
                    )
                    // The chevron is decorative and tinted to match the route text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = AppTheme.spacing.small)
                            .size(dimensionResource(R.dimen.full_card_chevron_size)),
                        tint = AppTheme.colors.content.secondary
                    )
                }
            }
        }
    }
}
