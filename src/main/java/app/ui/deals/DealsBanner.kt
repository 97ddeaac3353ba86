/*
 * Renders a tappable deals banner and its header row. DealsBanner adds a background and the click
 * handler to the caller's modifier, then hands the content to DealsBannerSkeleton. The skeleton
 * builds a CalloutShape from the two highlight inputs, clips everything to it, and lays the
 * content out in a column. That column is inset by the shape's own padding plus the fixed banner
 * padding. DealsBannerHeader is a separate row of an optional leading icon, a title and an
 * optional trailing icon, meant to sit inside that content.
 */
package app.ui.deals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import composables.HtmlText
import coreui.tools.debugPlaceholder
import theme.VallarelThemeTokens
import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import app.visibility.clickableOnPass as pointerClickable

/**
 * Header section for deals banner with optional icons.
 *
 * Displays a title with optional leading and trailing icons.
 *
 * @param text Header text
 * @param modifier Modifier for styling
 * @param titleColor Color for the title text (defaults to secondary text color)
 * @param titleStyle Typography style for title (defaults to headlineSmall)
 * @param iconStart Optional icon URL for leading icon
 * @param iconEnd Optional icon URL for trailing icon
 * @param arrangement Horizontal spacing between elements
 */
@Composable
fun DealsBannerHeader(
    modifier: Modifier = Modifier,
    text: CharSequence,
    titleColor: Color = VallarelThemeTokens.colors.text.secondary,
    titleStyle: TextStyle = VallarelThemeTokens.typography.headline.small.style,
    iconStart: String? = null,
    iconEnd: String? = null,
    arrangement: Dp = DealsBannerDimens.contentSpacing
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(arrangement),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon loads from the URL string, has an empty content description and is
        // sized to iconSize (22dp); when iconStart is null no space is reserved for it.
        iconStart?.let { icon ->
            AsyncImage(
                model = icon,
                contentDescription = "",
                modifier = Modifier.size(DealsBannerDimens.iconSize),
                placeholder = debugPlaceholder()
            )
        }

        // An AnnotatedString is shown as styled text and a plain String is parsed as HTML. Any
        // other CharSequence, such as a StringBuilder, matches neither branch and shows no title.
        // weight(1f) gives the title all width left over after the icons.
        when (text) {
            is AnnotatedString -> Text(
                text = text,
                color = titleColor,
                style = titleStyle,
                modifier = Modifier.weight(1f)
            )

            is String -> HtmlText(
                html = text,
                modifier = Modifier.weight(1f),
                style = titleStyle,
                color = titleColor
            )
        }

        // The trailing icon is sized by horizontalPadding (16dp), so it draws smaller than the
        // 22dp leading icon.
        iconEnd?.let { icon ->
            AsyncImage(
                model = icon,
                contentDescription = "",
                modifier = Modifier
                    .size(DealsBannerDimens.horizontalPadding)
                    .align(Alignment.CenterVertically),
                placeholder = debugPlaceholder()
            )
        }
    }
}

@Composable
fun DealsBanner(
    modifier: Modifier = Modifier,
    bannerBackgroundColor: Color = Color.Transparent,
    containerHighlightColor: Offset? = null,
    bannerBorderHighlight: Rect = Rect.Zero,
    visible: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background and click handling are chained before the caller's modifier reaches the
    // skeleton. There it is applied after the clip, so the background fills only the callout
    // shape. The click uses PointerEventPass.Initial, the pass in which Compose delivers pointer
    // events to parents before their children.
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
        // derivedStateOf reads no snapshot state here, so the shape is computed once for each new
        // pair of keys.
        derivedStateOf {
            // A null containerHighlightColor is passed as Offset.Zero, so the null case and an
            // explicit zero offset give the same shape.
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
        contentAlignment = Alignment.TopStart,
    ) {
        // Total inset is the shape's padding plus 20dp horizontal and 8dp vertical. With a zero
        // shape padding, content starts 20dp from the left edge.
        Column(
            modifier = Modifier
                .padding(bannerShape.padding)
                .padding(
                    horizontal = DealsBannerDimens.bannerPadding.width,
                    vertical = DealsBannerDimens.bannerPadding.height,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
