/*
 * Draws a cart package's delivery progress area in Compose: a column of explainer rows, each an
 * optional icon plus text, followed by a progress track only for in-progress bars. The track
 * stacks three layers in one BoxWithConstraints: a full-width diagonally striped bar, a solid fill
 * sized by progress, and clickable checkpoint icons placed from the measured width. Colors come
 * from the bar's optional colors and fall back to theme brand colors, and images pick a light or
 * dark variant from the system theme.
 */
package dalvavo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import coreui.tools.toColorLong
import vallarel.sdk.domain.entities.cart.CartPackageInProgressProgressBar
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarCheckpoint
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarDeliveryExplainer
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarInfo
import vallarel.sdk.domain.entities.common.GarneBex
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * Explainers render for any info type, but the track is added only when the info is a
 * CartPackageInProgressProgressBar, so other bar types show text rows alone.
 */
@Composable
internal fun showProgressBar(
    progressBarInfo: CartPackageProgressBarInfo,
    onCheckpointClick: (text: GarneBex, offsetX: Dp) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        for (explainer in progressBarInfo.deliveryExplainers) {
            showDeliveryExplainer(explainer)
        }

        if (progressBarInfo is CartPackageInProgressProgressBar) {
            showProgressTrack(progressBarInfo = progressBarInfo, onCheckpointClick)
        }
    }
}

/**
 * The receiver scope supplies maxWidth, and each checkpoint is separated from the others only by
 * its horizontal offset from the track's start.
 */
@Composable
fun BoxWithConstraintsScope.showCheckpoints(
    checkpoints: List<CartPackageProgressBarCheckpoint>,
    onCheckpointClick: (text: GarneBex, offsetX: Dp) -> Unit
) {
    for (checkpoint in checkpoints) {
        // Subtracting the icon size keeps the icon inside the track: with maxWidth 332dp and size
        // 32dp, progress 50 gives 150dp, and progress 100 gives 300dp, so the icon's right edge
        // meets 332dp.
        val offsetX =
            (maxWidth.value - ProgressBarDimens.checkpointSize.value) * checkpoint.progress.value / 100
        val modifier = Modifier
            .offset(x = offsetX.dp)
            .size(ProgressBarDimens.checkpointSize)
            .clip(CircleShape)
        AsyncImage(
            model = checkpoint.icon.getImage(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = modifier.clickable(
                onClick = {
                    onCheckpointClick(checkpoint.text, offsetX.dp)
                }
            ),
            placeholder = debugPlaceholder(R.drawable.ic_check_plus),
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
private fun showCurrentProgress(bar: CartPackageInProgressProgressBar) {
    // Clip precedes background, so the fill takes the card shape's corners.
    val modifier = Modifier
        .clip(VallarelThemeTokens.shapes.card)

    Spacer(
        modifier = modifier
            .background(
                color = bar.colors
                    ?.progressColor
                    ?.toColorLong(isSystemInDarkTheme())
                    ?: VallarelThemeTokens.colors.brand.primary.value
            )
            .height(ProgressBarDimens.smallSpacing)
            .fillMaxWidth(bar.progress.value / 100f)
    )
}

@Composable
private fun showDeliveryExplainer(explainer: CartPackageProgressBarDeliveryExplainer) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        explainer.icon?.also {
            AsyncImage(
                model = it.getImage(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier.size(size = ProgressBarDimens.labelSpacing),
                placeholder = debugPlaceholder(R.drawable.ic_check_plus)
            )
        }

        UiGarneBex(
            text = explainer.text,
            style = VallarelThemeTokens.typography.body.text.style,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = if (explainer.icon != null) VallarelThemeTokens.spacing.small else 0.dp),
        )
    }
}

@Composable
private fun showProgressTrack(
    progressBarInfo: CartPackageInProgressProgressBar,
    onCheckpointClick: (text: GarneBex, offsetX: Dp) -> Unit
) {
    // The 32dp height matches the checkpoint size, and CenterStart centers the 8dp bars
    // vertically.
    BoxWithConstraints(
        modifier = Modifier
            .height(height = ProgressBarDimens.largeSpacing)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
        content = {
            showTotalProgress(
                barColor = progressBarInfo.colors?.barColor?.toColorLong(isSystemInDarkTheme())
            )
            showCurrentProgress(bar = progressBarInfo)
            showCheckpoints(
                checkpoints = progressBarInfo.checkpoints,
                onCheckpointClick = onCheckpointClick
            )
        },
    )
}

@Composable
private fun showTotalProgress(
    barColor: Color?
) {
    val modifier = Modifier
        .clip(VallarelThemeTokens.shapes.card)

    Spacer(
        modifier = modifier
            .background(brush = (barColor ?: VallarelThemeTokens.colors.brand.secondary.value).createStripeBrush())
            .height(height = ProgressBarDimens.smallSpacing)
            .fillMaxWidth()
    )
}

@Composable
private fun Color.createStripeBrush() : Brush {
    // Converted to pixels because gradient offsets are in pixels; one period holds a colored
    // stripe and a light gray one.
    val stripeWidth: Float = with(LocalDensity.current) { 4.dp.toPx() }
    val totalStripeWidth = stripeWidth * 2

    // Both stops sit at 0.5, giving a hard edge instead of a blend, and the diagonal gradient
    // repeats to form stripes; at density 2, stripeWidth is 8px and each period runs from (0,0) to
    // (16,16).
    return Brush.linearGradient(
        colorStops = *arrayOf(
            stripeWidth / totalStripeWidth to this,
            stripeWidth / totalStripeWidth to Color.LightGray,
        ),
        start = Offset(x = 0f, y = 0f),
        end = Offset(
            x = totalStripeWidth,
            y = totalStripeWidth
        ),
        tileMode = TileMode.Repeated
    )
}
