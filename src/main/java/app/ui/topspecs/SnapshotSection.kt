/*
 * Draws a snapshot card as a row: an optional image panel on a white background, then a padded
 * column with an optional title and optional body text. The row's height is set to its minimum
 * intrinsic height, which lets the image panel's fillMaxHeight stretch to the text column's height
 * rather than to the parent's maximum. The whole row is clickable only when the item has an
 * action. A tap calls onNavigateListener, which gets no argument.
 */
package app.ui.topspecs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import vallarel.sdk.domain.entities.sku.SnapshotCardSection
import ui.text.UiText
import theme.AppTheme

@Composable
fun snapshotSection(item: SnapshotCardSection, onNavigateListener: () -> Unit) {
    // When action is null, clickable is disabled and taps are ignored, even though
    // onNavigateListener is still passed in.
    Row(
        Modifier
            .background(AppTheme.colors.background.neutral.subtle)
            .height(IntrinsicSize.Min)
            .clickable(
                enabled = item.action != null,
                onClick = onNavigateListener
            )
    ) {
        // Without an image the row holds only the text column, which then starts at the card's
        // start edge.
        if (item.image != null) {
            // image column stretched to the height of the text column
            Box(
                Modifier
                    .width(SnapshotSizes.imageContainerWidth)
                    .background(Color.White)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The image is inset by small spacing inside the fixed-width panel, given a fixed
                // width and height from SnapshotSizes, and centred in the panel.
                AsyncImage(
                    model = item.image!!.url,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(AppTheme.spacing.small)
                        .height(SnapshotSizes.imageHeight)
                        .width(SnapshotSizes.imageWidth)
                )
            }
        }

        // If both title and text are null the column is empty and the card's height comes only
        // from this large padding, plus the image panel if present.
        Column(modifier = Modifier.padding(AppTheme.spacing.large)) {
            if (item.snapshotTitle != null) {
                // The title is capped at three lines.
                UiText(
                    text = item.snapshotTitle!!.title,
                    style = AppTheme.typography.title.small.regular,
                    color = AppTheme.colors.text.neutral.primary,
                    maxLines = 3
                )
            }
            if (item.text != null) {
                // The top padding is applied even when there is no title. The body text ends in an
                // ellipsis after four lines.
                Text(
                    text = item.text!!,
                    modifier = Modifier.padding(top = AppTheme.spacing.small),
                    color = AppTheme.colors.text.neutral.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = AppTheme.typography.body.small.bold
                )
            }
        }
    }
}
