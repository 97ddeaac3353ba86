/*
 * Renders a product-fit section: a themed container around a title, a horizontal step track with a
 * progress marker, and an optional suggestion banner. UiProductFitIndicator is the public entry
 * point. It passes the container's inner padding down to ProductFitIndicatorContent, which stacks
 * the pieces vertically. StepIndicatorRow turns the step data into colors and a 0–1 fraction.
 * StepIndicatorContent then draws the track, one dot per label and a ringed marker placed by that
 * fraction within the measured width. The dots and the caption row are both driven by the same
 * labels list.
 */
package app.ui.topspecs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import banner.SuggestionBannerCard
import banner.SuggestionBannerUiModel
import coreui.tools.toColor
import theme.AppThemeTokens
import theme.ThemeTokens
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSectionProductFitIndicator
import vallarel.sdk.domain.entities.section.StepIndicator
import text.UiProgressiveText

@Composable
private fun ProductFitIndicatorContent(
    indicator: ContentSectionProductFitIndicator,
    onAction: (Action) -> Unit,
    innerPaddingValues: PaddingValues,
) {
    // The padding yielded by the themed container is applied here, so the title, track and banner
    // all sit inside the container's border and corners.
    Column(Modifier.fillMaxWidth().padding(innerPaddingValues)) {
        UiProgressiveText(
            indicator.title,
            ThemeTokens.colors.text.primary,
            ThemeTokens.typography.headline.medium.bold
        )
        Spacer(Modifier.height(AppThemeTokens.spacing.medium))
        StepIndicatorRow(indicator.stepIndicator, Modifier.fillMaxWidth())
        // With no banner, the spacer is skipped too, so the column ends right after the labels
        // with no trailing gap.
        indicator.banner?.let { banner ->
            Spacer(Modifier.height(AppThemeTokens.spacing.medium))
            SuggestionBannerCard(SuggestionBannerUiModel.from(banner), onAction = onAction)
        }
    }
}

@Composable
private fun StepIndicatorRow(indicator: StepIndicator, modifier: Modifier = Modifier) {
    val labels = indicator.labels
    val indicatorColor = indicator.indicatorColor.toColor()
    val trackColor = indicator.trackColor.toColor()
    // Progress arrives as a percentage and is clamped, so out-of-range data still draws a valid
    // marker: 45 becomes 0.45, 150 becomes 1, and -10 becomes 0.
    val progress = (indicator.progress.value / 100f).coerceIn(0f, 1f)
    Column(modifier) {
        // BoxWithConstraints exposes maxWidth to StepIndicatorContent, which needs the measured
        // width to turn the fraction into a dp offset.
        BoxWithConstraints(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) { StepIndicatorContent(progress, trackColor, indicatorColor, labels) }
        Spacer(Modifier.height(AppThemeTokens.spacing.small))
        Row(Modifier.fillMaxWidth()) {
            labels.forEachIndexed { index, label ->
                val textAlign = when (index) {
                    0 -> TextAlign.Start
                    labels.lastIndex -> TextAlign.End
                    else -> TextAlign.Center
                }
                // The weight(1f) modifier gives every label an equal share of the row width,
                // whatever its text length.
                UiProgressiveText(
                    label,
                    ThemeTokens.colors.text.secondary,
                    ThemeTokens.typography.caption.small.regular,
                    Modifier.weight(1f),
                    textAlign
                )
            }
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.StepIndicatorContent(
    progress: Float,
    trackColor: Color,
    indicatorColor: Color,
    labels: List<ProgressiveText>,
) {
    val availableWidthDp = maxWidth
    // The marker box is sized by this same value, so half of it is subtracted to center the marker
    // on the progress point, and all of it bounds the upper clamp.
    val totalPadding = ListSpacing.largePadding
    // Centers the marker on the progress point while keeping it inside the track.
    val progressOffsetDp =
        (availableWidthDp * progress - totalPadding / 2)
            .coerceIn(0.dp, availableWidthDp - totalPadding)
    val ringWidth = AppThemeTokens.shapes.borders.regular
    // The thin track is emitted first so that the dots and the marker, emitted later, paint on top
    // of it.
    Box(
        Modifier.fillMaxWidth()
            .height(AppThemeTokens.shapes.borders.regular)
            .background(trackColor)
            .align(Alignment.CenterStart)
    )
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One dot is drawn per label, and SpaceBetween pins the first and last dots to the track
        // ends; an empty label list draws no dots.
        repeat(labels.size) {
            Box(Modifier.size(ListSpacing.stepDotSize).clip(CircleShape).background(trackColor))
        }
    }
    // For example, with maxWidth 300dp, largePadding 24dp and progress 0.45, the offset is 135 −
    // 12 = 123dp; progress 1 gives 288dp, clamped to 276dp so the marker stays inside the track.
    Box(
        Modifier.size(ListSpacing.largePadding)
            .offset(x = progressOffsetDp)
            .align(Alignment.CenterStart)
            .drawBehind {
                // The ring's stroke uses the same border width as the track's height, and the
                // inner dot fills its center.
                drawCircle(
                    color = indicatorColor,
                    radius = size.minDimension / 2,
                    style = Stroke(width = ringWidth.toPx()),
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Box(Modifier.size(ListSpacing.innerDotSize).clip(CircleShape).background(indicatorColor))
    }
}

@Composable
fun UiProductFitIndicator(
    uiItem: ContentSectionProductFitIndicator,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // Corner radius, padding, border and container come from the item; the inner padding it yields
    // is passed down so content respects it.
    themedSectionContainer(
        modifier = modifier.fillMaxWidth(),
        container = uiItem.container,
        cornerRadius = uiItem.cornerRadius,
        padding = uiItem.padding,
        border = uiItem.border
    ) { innerPaddingValues ->
        ProductFitIndicatorContent(uiItem, onAction, innerPaddingValues)
    }
}
