/*
 * Renders a tappable content section with an image on the start side, an optional icon centred
 * over it, and a title with an optional subtitle beside it. The image and icon variants are chosen
 * for the current system dark theme. Tapping anywhere in the container sends the section's action
 * to onAction.
 */
package gr.vallarel.ui.categoryvideo

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import coil.compose.AsyncImage

import garnebex.UiGarneBex

import corners.toShape

import sections.ContentSectionContainer

import shapes.startCornersOnly

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.ContentSectionCategoryVideo

import theme.AppTheme

@Composable
fun UiCategoryVideo(modifier: Modifier = Modifier, section: ContentSectionCategoryVideo, onAction: (Action) -> Unit = { }) {
    val isDarkTheme = isSystemInDarkTheme()
    // Resolved on each recomposition, so a change in the system theme swaps the image variant.
    val image = section.image.resolve(isDarkTheme)
    val icon = section.icon?.resolve(isDarkTheme)
    val title = section.title
    val subtitle = section.subtitle
    // The same radius shapes the container, and only its start corners clip the image, so the
    // image follows the container's start edge.
    val shape = section.cornerRadius.toShape()
    ContentSectionContainer(
        modifier = modifier,
        backgroundColor = section.container,
        cornerRadius = section.cornerRadius,
        border = section.border,
        onClick = { onAction(section.action) },
    ) {
        // IntrinsicSize.Max gives the row the height of its tallest child, so the image's
        // fillMaxHeight matches the text column.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier.clip(shape.startCornersOnly()).fillMaxHeight(),
                )
                if (icon != null) {
                    // Icon drawn centered over the image
                    AsyncImage(
                        model = icon.url,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(CategoryVideoDimens.iconSize),
                    )
                }
            }
            // Weight 1f gives the text column all the width left over after the image.
            Column(modifier = Modifier.weight(1f).padding(AppTheme.dimens.contentPadding)) {
                UiGarneBex(title as GarneBex, AppTheme.typography.headline.small.bold)
                // The spacer is only added with a subtitle, so a title-only section has no
                // trailing gap.
                if (subtitle != null) {
                    Spacer(Modifier.height(AppTheme.dimens.itemSpacing))
                    UiGarneBex(subtitle as GarneBex, AppTheme.typography.body.small.regular)
                }
            }
        }
    }
}
