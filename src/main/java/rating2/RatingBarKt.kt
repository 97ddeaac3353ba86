/*
 * Draws an optional left label, five stars filled in proportion to the rating, and an optional
 * right label, optionally on a Surface. RatingBar picks the wrapper, and RatingRow lays out the
 * labels and a Canvas sized for five stars. drawRatingStars paints all the outlines first, then
 * all the filled stars into an offscreen layer. It erases the part of that layer past the rating
 * and composites the rest over the outlines. drawStar places a painter at a given offset for both
 * passes.
 */
package rating2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.floor
import theme.ThemeTokens

@Composable
fun RatingBar(
    rating: Float,
    size: RatingBarSize,
    modifier: Modifier = Modifier,
    rightLabel: String? = null,
    leftLabel: String? = null,
    style: RatingBarStyle = RatingBarDefaults.style(),
    containerStyle: RatingBarContainerStyle? = null
) {
    // With a container, the caller's modifier goes on the Surface and the row gets only the
    // content padding, so size and placement modifiers apply to the outer box.
    if (containerStyle != null) {
        Surface(
            modifier = modifier,
            color = containerStyle.containerColor,
            shape = containerStyle.shape
        ) {
            RatingRow(
                rating,
                size,
                style,
                rightLabel,
                leftLabel,
                modifier = Modifier.padding(containerStyle.contentPaddings)
            )
        }
    } else {
        RatingRow(rating, size, style, rightLabel, leftLabel, modifier = modifier)
    }

}

/* ---------------- Rating Row ---------------- */
@Composable
private fun RatingRow(
    rating: Float,
    size: RatingBarSize,
    style: RatingBarStyle,
    rightLabel: String?,
    leftLabel: String?,
    modifier: Modifier = Modifier
) {
    // SrcIn keeps the painter's alpha and replaces its color with starColor, so the filled stars
    // come out in the star color. The outlines are drawn with no filter.
    val colorFilter = ColorFilter.tint(style.starColor, BlendMode.SrcIn)
    // Star edge length in dp, recomputed only when size changes; for example, Medium gives 12dp.
    val starSize = remember(size) { size.RatingBarSpacingSize() }
    val starSpacing = style.starSpacing
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(style.textSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftLabel != null) {
            Text(
                text = leftLabel,
                color = style.leftLabelColor,
                style = size.labelTextStyle()
            )
        }

        // The width fits five stars and the four gaps between them: with 12dp stars and 4dp
        // spacing that is 60 + 16 = 76dp.
        Canvas(
            modifier = Modifier
                .width(starSize * 5 + starSpacing * 4)
                .height(starSize)
        ) {
            val starSizePx = starSize.toPx()
            val spacingPx = starSpacing.toPx()
            // The rating is clamped to 0..5 before drawing, so 7 is treated as 5 and -1 as 0.
            drawRatingStars(
                rating = rating.coerceIn(0f, 5f),
                totalCount = 5,
                outlined = style.outlined,
                filled = style.filled,
                starSizePx = starSizePx,
                spacingPx = spacingPx,
                colorFilter = colorFilter
            )
        }

        // The right label uses one caption style for every size, unlike the left label, which
        // follows size.
        if (rightLabel != null) {
            Text(
                text = rightLabel,
                color = style.rightLabelColor,
                style = ThemeTokens.typography.caption.primary.strong
            )
        }
    }
}

/**
 * Draws painter scaled into a size-by-size square whose top-left corner is at (x, y). The
 * translate is needed because Painter.draw paints from the origin of the current scope.
 */
private fun DrawScope.drawStar(
    painter: Painter,
    x: Float,
    y: Float,
    size: Float,
    colorFilter: ColorFilter?
) {
    withTransform({ translate(x, y) }) {
        with( painter ) {
            draw( Size(size, size), alpha = 1f, colorFilter = colorFilter )
        }
    }
}

private fun DrawScope.drawRatingStars(
    rating: Float,
    totalCount: Int,
    outlined: Painter,
    filled: Painter,
    starSizePx: Float,
    spacingPx: Float,
    colorFilter: ColorFilter?
) {
    // Number of whole stars, for example 3 for a rating of 3.5. Each whole star adds one gap to
    // the filled width computed below.
    val fullStars = floor(rating).toInt()

    // 1) Σχεδίαση περιγράμματος
    repeat(totalCount) { index ->
        val x = index * (starSizePx + spacingPx)
        // The outlines go straight onto the canvas, outside the layer opened below, so the later
        // clearing cannot erase them.
        drawStar(
            painter = outlined,
            x = x,
            y = 0f,
            size = starSizePx,
            colorFilter = null
        )
    }

    val canvas = drawContext.canvas.nativeCanvas
    // The filled stars are drawn into this offscreen layer, so the transparent rect clears only
    // them and the outlines underneath show through.
    val saveCount = canvas.saveLayer(null, null)

// 2) Σχεδίαση γεμιστών αστεριών
    repeat(totalCount) { index ->
        val x = index * (starSizePx + spacingPx)

        drawStar(
            painter = filled,
            x = x,
            y = 0f,
            size = starSizePx,
            colorFilter = colorFilter,
        )
    }

    // 3) Καθαρισμός των γεμιστών αστεριών μετά το σημείο της βαθμολογίας
    val filledWidth = rating * starSizePx + fullStars * spacingPx
    // The filled edge lies rating star widths plus one gap per whole star from the left. For
    // rating 3.5, 12px stars and 4px gaps, that gives 42 + 12 = 54px, the middle of the fourth
    // star, which starts at 48. A transparent source with SrcIn leaves nothing where the rect
    // covers, so the layer is cleared from that edge rightward. Here size.height is the
    // DrawScope's height, not a star size.
    drawRect(
        color = Color.Transparent,
        topLeft = Offset(filledWidth, 0f),
        size = Size(
            totalCount * starSizePx + (totalCount - 1) * spacingPx - filledWidth,
            size.height
        ),
        blendMode = BlendMode.SrcIn
    )
    // Pops the layer and blends the remaining filled stars onto the canvas over the outlines.
    canvas.restoreToCount(saveCount)
}
