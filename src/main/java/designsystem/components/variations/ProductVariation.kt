/*
 * Draws three kinds of selectable product variation: a text chip, a card with an image plus price
 * text, and a card with price text only. Each public composable sets its width from VariationWidth
 * and hands the click, the negated enabled flag and the selected state to
 * ProductVariationScaffold, which wraps the content. The option variant is the only one that also
 * passes highlighted. The two private helpers are stacked in the image card: the image box clips
 * its top corners and the text column clips its bottom corners.
 */
package designsystem.components.variations

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.shape.RoundedCornerShape
import coreui.tools.debugPlaceholder as placeholderPainter
import theme.DesignSystemTheme
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.background
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/**
 * Composable για chip variations
 */
@Composable
fun ChipProductVariation(
    title: String,
    selected: Boolean,
    enabled: Boolean,
    variationSize: VariationWidth,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arguments are passed by position, so their order must follow the scaffold's parameter order.
    // The third is the inverse of enabled, and the caller's modifier gets the variation width
    // appended.
    ProductVariationScaffold(
        onClick,
        modifier.width(variationSize.width),
        !enabled,
        selected,
    ) {
        // The text fills the chip's width, so TextAlign.Center centres the title across the whole
        // chip rather than within the text's own measured width.
        Text(
            text = title,
            style = DesignSystemTheme.typography.body.medium.bold,
            color = DesignSystemTheme.colors.text.neutral.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystemTheme.spacing.medium)
                .padding(vertical = DesignSystemTheme.spacing.small),
        )
    }
}

/**
 * Composable για product variations με eικόνα
 */
@Composable
fun ImageProductVariation(
    imageUrl: String,
    selectedIcon: Painter,
    variationSize: VariationWidth,
    title: String?,
    fromLabel: String,
    price: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold is called the same way as for the chip, without a highlighted argument.
    ProductVariationScaffold(
        onClick,
        modifier.width(variationSize.width),
        !enabled,
        selected,
    ) {
        // The image is emitted before the text, so it sits above the text in the scaffold's
        // content and spans the full variation width.
        ProductVariationImage(
            imageUrl = imageUrl,
            selectedIcon = selectedIcon,
            selected = selected,
            modifier = Modifier.fillMaxWidth(),
        )

        // With reserveTitleLines set and textMaxLines at 2, a one-line title such as "Red" still
        // takes two lines of height. Cards with short and long titles side by side therefore keep
        // their price rows at the same height.
        ProductVariationText(
            title = title,
            fromLabel = fromLabel,
            price = price,
            textMaxLines = 2,
            modifier = Modifier
                .padding(vertical = DesignSystemTheme.spacing.xSmall)
                .padding(horizontal = DesignSystemTheme.spacing.medium),
            reserveTitleLines = true,
        )
    }
}

/**
 * Composable για option variations
 */
@Composable
fun OptionProductVariation(
    title: String?,
    fromLabel: String,
    price: String,
    selected: Boolean,
    enabled: Boolean,
    highlighted: Boolean,
    variationSize: VariationWidth,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fifth positional argument, highlighted, is passed only by this variant.
    ProductVariationScaffold(
        onClick,
        modifier.width(variationSize.width),
        !enabled,
        selected,
        highlighted,
    ) {
        // Unlike the image variant, this passes a medium verticalSpacing between the title and the
        // price block.
        ProductVariationText(
            title = title,
            fromLabel = fromLabel,
            price = price,
            textMaxLines = 2,
            verticalSpacing = DesignSystemTheme.spacing.medium,
            modifier = Modifier
                .padding(vertical = DesignSystemTheme.spacing.xSmall)
                .padding(horizontal = DesignSystemTheme.spacing.medium),
            reserveTitleLines = true,
        )
    }
}

/**
 * Δείχνει την εικόνα μέσα στο scaffold
 */
@Composable
private fun ProductVariationImage(
    imageUrl: String,
    selectedIcon: Painter,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // This fixed colour is drawn behind the image and shows wherever the image does not cover the
    // box.
    val backgroundColor = Color(0xFFF8F8F8)
    // An unspecified tint makes Icon apply no colour filter, so the selected painter keeps its own
    // colours.
    val selectedIconTint = Color.Unspecified

    // Clipping comes before background, so the background and the image are both cut to the
    // rounded top corners.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = DesignSystemTheme.spacing.small,
                    topEnd = DesignSystemTheme.spacing.small,
                ),
            )
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // requiredHeight forces the height to VariationDefaults.imageSize even when the parent's
        // constraints differ.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = placeholderPainter(),
            modifier = Modifier
                .requiredHeight(VariationDefaults.imageSize)
                .fillMaxWidth(),
        )
        // The icon is declared after the image, so it draws on top of it in the top-end corner.
        if (selected) {
            Icon(
                painter = selectedIcon,
                contentDescription = null,
                tint = selectedIconTint,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(DesignSystemTheme.spacing.xSmall),
            )
        }
    }
}

/**
 * Δείχνει το κειμενικό κομμάτι της variation.
 * Με reserveTitleLines ο τίτλος κρατά πάντα χώρο για textMaxLines γραμμές.
 */
@Composable
private fun ProductVariationText(
    title: String?,
    fromLabel: String,
    price: String,
    textMaxLines: Int,
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = Dp.Unspecified,
    reserveTitleLines: Boolean = false,
) {
    // The spacing applies only between the title and the nested label and price column.
    Column(
        modifier = modifier.clip(
            RoundedCornerShape(
                bottomStart = DesignSystemTheme.spacing.small,
                bottomEnd = DesignSystemTheme.spacing.small,
            ),
        ),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // When the title is null, nothing is emitted, so no lines are reserved even if
        // reserveTitleLines is true.
        if (title != null) {
            // When reserving, minLines equals maxLines (2 and 2 in both callers), which fixes the
            // height. Otherwise the title grows from one line up to the limit and is ellipsised
            // beyond it.
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = textMaxLines,
                minLines = if (reserveTitleLines) textMaxLines else 1,
                style = DesignSystemTheme.typography.body.medium.bold,
                color = DesignSystemTheme.colors.text.neutral.primary,
            )
        }

        // The nested column keeps the label and the price directly stacked, without the outer
        // verticalSpacing between them.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label uses the smaller caption style and the secondary colour, set apart from
            // the bold price under it.
            Text(
                text = fromLabel,
                style = DesignSystemTheme.typography.caption.medium.regular,
                color = DesignSystemTheme.colors.text.neutral.secondary,
            )
            Text(
                text = price,
                style = DesignSystemTheme.typography.body.medium.bold,
                color = DesignSystemTheme.colors.text.neutral.primary,
            )
        }
    }
}
