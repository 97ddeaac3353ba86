/*
 * Draws a flat Material floating action button whose extended flag, read from FabBadgeUiModel,
 * drives two animations: the button height and a label that slides in beside the icon. Fab turns
 * the flag into an animated height and hands it, with a circular shape, to FabButton. FabButton
 * maps FabAttributes onto a Material Button and passes the label, icon, colors and badge down to
 * FabContent, which lays them out in one row. A badge is drawn after the label only when a badge
 * value is present.
 */
package fab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import palette.AppColors
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme

/**
 * Fab is the only caller of the private FabButton here, and it always passes both size and
 * uiModel, so FabButton's defaults are not used on this path.
 */
@Composable
fun Fab(
    uiModel: FabBadgeUiModel,
    fabAttributes: FabAttributes
) {
    // When isExtended turns true, the height animates from 64dp down to 48dp, and back up when it
    // turns false; each recomposition during the change reads an in-between value.
    val size by animateDpAsState(
        if (uiModel.isExtended) FabDimens.miniFabSize
        else FabDimens.fabSize,
        label = ""
    )
    // CircleShape is a RoundedCornerShape with 50% corners, so it fits the shape parameter;
    // because only the height is fixed, a row wider than it is tall becomes a pill outline.
    FabButton(
        fabAttributes = fabAttributes,
        shape = CircleShape,
        size = size,
        uiModel = uiModel
    )
}

/**
 * The 42dp size and empty uiModel defaults apply only to callers that leave those arguments out.
 */
@Composable
private fun FabButton(
    fabAttributes: FabAttributes,
    shape: RoundedCornerShape,
    size: Dp = FabDimens.iconSize,
    uiModel: FabBadgeUiModel = FabBadgeUiModel()
) {
    // Only the height is set, so the width follows the content row plus 15dp of padding on each
    // side; clip keeps the press ripple inside the shape, and the resting elevation is zero, so no
    // shadow is drawn.
    Button(
        onClick = fabAttributes.onClickFabListener,
        modifier = Modifier
            .height(size)
            .clip(shape),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fabAttributes.containerColor
        ),
        contentPadding = PaddingValues(horizontal = FabDimens.fabPadding)
    ) {
        // contentColor is not passed to buttonColors, so FabContent applies it to the icon and
        // label directly.
        FabContent(
            fabLabel = fabAttributes.fabLabel,
            fabIcon = fabAttributes.fabIcon,
            isExtended = uiModel.isExtended,
            contentColor = fabAttributes.contentColor,
            badgeIndicator = uiModel.badgeIndicator
        )
    }
}

@Composable
private fun FabContent(
    fabLabel: String,
    fabIcon: ImageVector,
    isExtended: Boolean,
    contentColor: Color,
    badgeIndicator: NonBlankString?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = fabIcon,
            contentDescription = "",
            modifier = Modifier.size(FabDimens.fabIconSize),
            tint = contentColor
        )
        // The label slides in beside the icon only while the FAB is extended
        AnimatedVisibility(
            visible = isExtended,
            enter = expandHorizontally(tween(300)),
            exit = shrinkHorizontally(tween(300))
        ) {
            // The Spacer sits inside the animated block, so the gap grows and shrinks with the
            // label and disappears when the button is collapsed.
            Row {
                Spacer(modifier = Modifier.width(AppTheme.spacing.xSmall))
                Text(
                    text = fabLabel,
                    color = contentColor,
                    style = AppTheme.typography.body.medium.regular
                )
            }
        }
        // A null badgeIndicator leaves out both the gap and the badge, so the row ends at the icon
        // or label.
        if (badgeIndicator != null) {
            Spacer(modifier = Modifier.width(AppTheme.spacing.small))
            // The 20dp minimum width stops a one-character badge from becoming narrower than 20dp,
            // while longer text still widens it; the 16dp corners round its ends.
            Badge(
                modifier = Modifier
                    .defaultMinSize(minWidth = FabDimens.badgeSize)
                    .clip(RoundedCornerShape(FabDimens.badgeCornerRadius)),
                backgroundColor = AppColors.badgeBackground,
                contentColor = Color.White
            ) {
                // No color is given here, so the text takes the white content color that Badge
                // provides to its content.
                Text(
                    text = badgeIndicator.value,
                    style = AppTheme.typography.caption.small.regular
                )
            }
        }
    }
}
