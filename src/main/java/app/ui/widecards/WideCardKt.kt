/*
 * Draws a wide listing card as a row with a start-side image tile, a title and an optional count
 * line. The card's background, title and border colors come from the card data when present, and
 * otherwise from theme tokens. The count is turned into text by formatCount, and the count line is
 * left out entirely when that text is null. A card that is not enabled is faded and loses its
 * click handling, while its layout stays the same.
 */
package app.ui.widecards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.domain.util.orNullIfBlank
import tools.parseHexColor
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.listing.WideCard
import garnebex.UiGarneBex
import theme.AppTheme

/**
 * Kept as a top-level function reference so the default parameter is the same value on every call.
 */
private val DEFAULT_INT_FORMATTER: (Int) -> String = ::formatIntCount

/**
 * A horizontal card with an image, a title and an optional count.
 * A disabled card is drawn half transparent and does not react to clicks.
 *
 * @param contentWidth fixed width of the text column, or null to let it wrap its content.
 * @param intCountFormatter formats a positive count integer into a display string.
 */
@Composable
fun UiWideCard(
    card: WideCard,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentWidth: Dp? = null,
    intCountFormatter: (Int) -> String = DEFAULT_INT_FORMATTER,
) {
    // This reads the system dark setting, not any override inside AppTheme, so the card's light or
    // dark color choice follows the device setting.
    val isDark = isSystemInDarkTheme()
    // Each of the three colors follows the same chain: the card's color pair is resolved with the
    // dark flag, and its value is parsed as hex. If the card has no color or the resolved value is
    // null, the theme token after the elvis is used.
    val cardBg: Color = card.backgroundColor
        ?.select(isDark)?.value
        ?.let { parseHexColor(it) }
        ?: AppTheme.colors.surface.container.primary

    val titleColor: Color = card.textColor
        ?.select(isDark)?.value
        ?.let { parseHexColor(it) }
        ?: AppTheme.colors.content.neutral.primary

    val cardBorderColor: Color = card.borderColor
        ?.select(isDark)?.value
        ?.let { parseHexColor(it) }
        ?: AppTheme.colors.border.neutral.subtle

    // Alpha comes before clickable in the chain, so a disabled card at 0.5 alpha is drawn faded
    // along with its press feedback, and clickable with enabled = false ignores taps.
    Card(
        modifier = modifier
            .alpha(if (card.isEnabled) 1f else 0.5f)
            .clickable(
                enabled = card.isEnabled,
                role = Role.Button,
                onClick = onClick,
            ),
        shape = AppTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = cardBg),
        border = BorderStroke(1.dp, cardBorderColor),
    ) {
        // Centering vertically keeps the text column centered against the image tile when the
        // title wraps to two lines.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The white tile fills the row height and is clipped only on its start corners, using
            // WideCardDimens.spacing as the radius, so its right edge stays square against the
            // spacer.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = WideCardDimens.spacing,
                            bottomStart = WideCardDimens.spacing,
                        )
                    )
                    .background(Color.White),
            ) {
                // The model is null when the card has no image, and the tile then shows only its
                // white background. Padding comes after size, so the tile stays imageSize wide and
                // the image is inset within it.
                AsyncImage(
                    model = card.image?.url,
                    contentDescription = card.title.value,
                    modifier = Modifier
                        .size(WideCardDimens.imageSize)
                        .padding(AppTheme.spacing.small),
                    placeholder = debugPlaceholder(),
                )
            }

            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))

            // With a null contentWidth, the column takes its text's own width, and a long title is
            // then bounded only by the space the row is given.
            Column(
                modifier = if (contentWidth != null) Modifier.width(contentWidth) else Modifier,
                verticalArrangement = Arrangement.Center,
            ) {
                // The title is capped at two lines and ends in an ellipsis, so a long title cannot
                // push the card taller.
                UiGarneBex(
                    text = JustText(card.title),
                    color = titleColor,
                    style = AppTheme.typography.title.small.bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // Recomputed only when the count changes.
                val countText = remember(card.count) { formatCount(card.count, intCountFormatter) }
                // The spacer sits inside this branch, so a card with no count leaves no gap under
                // the title.
                if (countText != null) {
                    Spacer(modifier = Modifier.height(AppTheme.spacing.extraSmall))
                    UiGarneBex(
                        text = JustText(countText),
                        style = AppTheme.typography.body.small.regular,
                        color = AppTheme.colors.content.neutral.secondary,
                    )
                }
            }
        }
    }
}

/**
 * Returns null when there is nothing to show. For example, IntCount(5) becomes "(5)" with the
 * default formatter, while IntCount(0), a negative IntCount, NoCount and a blank StringCount all
 * give null.
 */
private fun formatCount(
    count: WideCard.WideCardCount,
    intCountFormatter: (Int) -> String,
): NonBlankString? {
    return when (count) {
        is WideCard.WideCardCount.NoCount -> null
        is WideCard.WideCardCount.IntCount -> when {
            // A formatter that returns blank text for a positive count also hides the line,
            // because orNullIfBlank gives null.
            count.count > 0 -> intCountFormatter(count.count).orNullIfBlank()
            else -> null
        }
        is WideCard.WideCardCount.StringCount -> count.count.orNullIfBlank()
    }
}

/**
 * String.format uses the default locale, so the digits follow the device locale. For example, 12
 * becomes "(12)".
 */
private fun formatIntCount(value: Int): String = "(%d)".format(value)
