/*
 * Draws one fixed-size SKU card from a SkuListItem2. A clickable column stacks the image, title
 * and optional rating. The favorite button and the price are placed on top of it by the enclosing
 * Box. Sponsored items show the image edge to edge with only its top corners rounded; other items
 * inset it with padding. In light theme the image area gets a tinted background and a multiply
 * color filter.
 */
package ui.sku

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.item.SkuListItem2
import coil.compose.AsyncImage
import coreui.rating.UiRating as UiRatingValue
import com.niobiumlabs.android.apps.vallarel.R
import composables.SkuPrice
import favorite.sku.state.TorraNoScreenState
import torrano.TorraNoButton
import shapes.topCornersOnly
import theme.VallarelThemeTokens
import utils.isDarkTheme

/**
 * Sample item with every optional part switched on and an empty image model.
 */
private val previewItem = SkuListItem2(
    title = "London in fire",
    maxLines = 2,
    brand = "",
    rating = 2.4f,
    ratingCountText = "(84774)",
    hasRating = true,
    hasRatingCount = true,
    price = "43$",
    showFavorite = true,
    showPriceFrom = true,
    isLoggedIn = true,
    isFavorite = true,
    isSponsored = true
)

@Composable
fun MediumSkuLayout(
    uiItem: SkuListItem2,
    onSkuItemClickListener: () -> Unit,
    onTorraNoToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = VallarelThemeTokens.spacing
    val colors = VallarelThemeTokens.colors

    // Used as the height of the whole card, not only the image.
    val imageHeight =
        dimensionResource(id = R.dimen.public_post_item_sku_height)

    // Children are stacked, so the favorite button and price drawn after the column overlay it.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {


        // The caller's modifier sizes, clips and makes the column clickable; the overlaid button
        // and price are outside it.
        Column(
            modifier = modifier
                .size(dimensionResource(id = R.dimen.public_post_item_sku_width), imageHeight)
                .clip(
                    VallarelThemeTokens.shapes.surface,
                )
                .clickable(onClick = onSkuItemClickListener),
        ) {

            // Image area with a fixed 216dp height inside the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(216.dp)
                    .clip(
                        VallarelThemeTokens.shapes.surface,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {

                // The model is the brand field, which ContentSectionSkuMapper fills with the image
                // URL.
                AsyncImage(
                    model = uiItem.brand,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    colorFilter = if (LocalContext.current.isDarkTheme()) null else ColorFilter.tint(
                        colorResource(id = R.color.black_08),
                        BlendMode.Multiply
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(
                            if (LocalContext.current.isDarkTheme()) Color.Transparent else colorResource(
                                id = R.color.black_08
                            )
                        )
                        .padding(horizontal = if (uiItem.isSponsored) 0.dp else spacing.x2)
                        .padding(
                            bottom = if (uiItem.isSponsored) 0.dp else spacing.extraSmall,
                            top = if (uiItem.isSponsored) 0.dp else spacing.x2,
                        )
                        .clip(
                            if (uiItem.isSponsored) {
                                // Sponsored images have no padding, so rounding only the top
                                // corners matches the card's top edge.
                                topCornersOnly(VallarelThemeTokens.shapes.surface)
                            } else {
                                // Zero percent corner radius, so non-sponsored images keep square
                                // corners.
                                RoundedCornerShape(0)
                            }
                        ),
                    placeholder = if (LocalInspectionMode.current) ColorPainter(Color.LightGray) else null,
                )
            }

            Spacer(modifier = Modifier.height(spacing.medium))

            // The title has a fixed height from resources, so the layout below does not shift with
            // line count; extra lines are ellipsized at maxLines.
            Text(
                text = uiItem.title,
                style = VallarelThemeTokens.typography.body.medium.regular,
                color = colors.text.neutral.primary,
                modifier = Modifier
                    .padding(horizontal = spacing.x2)
                    .height(dimensionResource(id = R.dimen.public_post_item_sku_title_height)),
                overflow = TextOverflow.Ellipsis,
                maxLines = uiItem.maxLines,
            )

            // The rating row and its spacer are left out completely when hasRating is false, and
            // the count label is passed only when hasRatingCount is true.
            if (uiItem.hasRating) {
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                UiRatingValue(
                    rating = uiItem.rating,
                    modifier = Modifier.padding(start = spacing.x2),
                    suffixLabel = if (uiItem.hasRatingCount) {
                        uiItem.ratingCountText
                    } else {
                        null
                    },
                )
            }
        }

        // Drawn at the top end of the card over the image, with its filled state taken from
        // isFavorite.
        if (uiItem.showFavorite) {
            TorraNoButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(spacing.extraSmall)
                    .size(dimensionResource(id = R.dimen.public_post_item_sku_favorite_size)),
                state = TorraNoScreenState(isFavorite = uiItem.isFavorite),
                onToggle = onTorraNoToggle,
            )
        }


        // Aligned to the bottom start of the outer Box, so it sits over the column's lower area.
        // The "from" label is passed only when showPriceFrom is true.
        SkuPrice(
            modifier = Modifier
                .padding(horizontal = spacing.x2)
                .padding(bottom = spacing.x2)
                .align(Alignment.BottomStart),
            price = uiItem.price,
            from = if (uiItem.showPriceFrom) {
                stringResource(id = R.string.from)
            } else {
                null
            },
        )
    }

}
