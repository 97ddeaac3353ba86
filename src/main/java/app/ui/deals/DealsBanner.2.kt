package app.ui.deals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import modifiers.pointerClickable

@Composable
fun DealsBanner(
    modifier: Modifier = Modifier,
    bannerBackgroundColor: Color = Color.g,
    containerHighlightColor: Offset? = null,
    bannerBorderHighlight: Rect = Rect.Zero,
    visible: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background is applied inside the skeleton's clip, so it is drawn within the callout
    // shape rather than as a plain rectangle.
    DealsBannerSkeleton(
        modifier = modifier
            .background(bannerBackgroundColor)
            .pointerClickable(visible, PointerEventPass.Initial, onClick = onClick),
        containerHighlightColor = containerHighlightColor,
        bannerBorderHighlight = bannerBorderHighlight,
    ) {
        content()
    }
}

@Composable
private fun DealsBannerSkeleton(
    modifier: Modifier = Modifier,
    containerHighlightColor: Offset?,
    bannerBorderHighlight: Rect = Rect.Zero,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The shape is rebuilt only when the highlight inputs change
    val bannerShape by remember(containerHighlightColor, bannerBorderHighlight) {
        // derivedStateOf reads no snapshot state here, so the shape changes only when the remember
        // keys change.
        derivedStateOf {
            CalloutShape(
                DealsBannerDimens.bannerPadding,
                bannerBorderHighlight,
                containerHighlightColor ?: Offset.Zero,
                DealsBannerDimens.spacingSmall,
            )
        }
    }
    Box(
        modifier = Modifier.clip(bannerShape).then(modifier),
        contentAlignment = Alignment.o,
    ) {
        Column(
            modifier = Modifier
                .padding(bannerShape.contentPadding)
                .padding(
                    horizontal = DealsBannerDimens.contentHorizontalPadding,
                    vertical = DealsBannerDimens.contentVerticalPadding,
                ),
            verticalArrangement = Arrangement.k,
            horizontalAlignment = Alignment.k,
            content = content,
        )
    }
}
