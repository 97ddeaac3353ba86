/*
 * Renders the cart's saved-for-later card: a header with a save icon, title and chevron, then a
 * strip of saved item thumbnails and a "+N" badge for saved items that have no preview.
 * CartSavedForLater lays out the header and draws each preview through SavedItemIcon, shifting it
 * right by ITEMS_PREVIEW_SPACING times its index. It places MoreItemsIndicator one step past the
 * last preview. hiddenItemCount decides whether the badge appears and what number it shows.
 */
package app.cart.savedforlater

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import app.cart.ui.CartItemSurface
import theme.VallarelThemeTokens
import coil.compose.AsyncImage as VallarelImage
import vallarel.sdk.domain.entities.cart.CartSavedItemsInfo
import vallarel.sdk.domain.entities.cart.CartSavedLineItemPreview
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Sample data with 10 saved items but only three previews, so hiddenItemCount gives 10 - 3 = 7 and
 * the card shows "+7" after the third thumbnail.
 */
private val previewItemsInfo = CartSavedItemsInfo(
    count = 10,
    previews =
    listOf(
        CartSavedLineItemPreview(
            id = 1,
            previewImage = UrlImage("https://images.example/s/123456.jpg")
        ),
        CartSavedLineItemPreview(
            id = 2,
            previewImage = UrlImage("https://images.example/s/123457.jpg")
        ),
        CartSavedLineItemPreview(
            id = 3,
            previewImage = UrlImage("https://images.example/s/123458.jpg")
        )
    )
)

@Composable
fun CartSavedForLater(data: CartSavedItemsInfo, modifier: Modifier = Modifier) {
    CartItemSurface(
        modifier = modifier,
        contentPadding =
        PaddingValues(
            start = VallarelThemeTokens.spacing.medium,
            end = VallarelThemeTokens.spacing.large,
            top = VallarelThemeTokens.spacing.medium,
            bottom = VallarelThemeTokens.spacing.large
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            SavedForLaterHeader()
            // A Box rather than a Row, so every thumbnail and the badge start at the same top-left
            // origin and are placed only by their own start padding; children declared later draw
            // above earlier ones where they overlap.
            Box(
                modifier = Modifier
                    .padding(top = VallarelThemeTokens.spacing.large),
                contentAlignment = Alignment.TopStart
            ) {
                // The index drives the offset, so list order fixes left-to-right order; an empty
                // list draws no thumbnails.
                data.previews.forEachIndexed { index, savedLineItemPreview ->
                    SavedItemIcon(index, savedLineItemPreview)
                }
                // Only a positive difference shows the badge, so when count is equal to or below
                // the number of previews no "+0" or negative text is drawn.
                if (hiddenItemCount(data) > 0) {
                    // The offset uses previews.size, one step past the last index, so with three
                    // previews the badge sits at 3 × ITEMS_PREVIEW_SPACING, right after the
                    // thumbnail at index 2.
                    MoreItemsIndicator(
                        "+${hiddenItemCount(data)}",
                        modifier = Modifier.padding(
                            start = (SavedForLaterDimens.ITEMS_PREVIEW_SPACING * data.previews.size).dp,
                            top = SavedForLaterDimens.CONTENT_TOP
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun MoreItemsIndicator(text: String, modifier: Modifier = Modifier) {
    val borderStroke = VallarelThemeTokens.colors.border.neutral.secondary
    val shape = VallarelThemeTokens.shapes.medium
    // The caller's padding comes first so it moves the badge rather than shrinking it; border and
    // clip share one shape, and the inner 8 dp vertical padding pushes the centred text down
    // inside the fixed size.
    Text(
        text,
        modifier =
        modifier
            .size(SavedForLaterDimens.MORE_ITEMS_INDICATOR_SIZE)
            .border(1.dp, borderStroke, shape)
            .clip(shape)
            .background(VallarelThemeTokens.colors.background.neutral.secondary)
            .padding(vertical = 8.dp, horizontal = 0.dp),
        textAlign = TextAlign.Center,
        color = VallarelThemeTokens.colors.text.neutral.secondary,
        style = VallarelThemeTokens.typography.caption.medium.regular
    )
}

@Composable
private fun SavedForLaterHeader() {
    // SpaceBetween keeps the icon-and-title group at the start and the chevron at the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            Icon(
                painterResource(R.drawable.ic_save),
                contentDescription = "",
                tint = VallarelThemeTokens.colors.icon.neutral.primary
            )
            Text(
                text = stringResource(R.string.save_for_later_title),
                modifier = Modifier
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.medium,
                        vertical = VallarelThemeTokens.spacing.extraSmall
                    ),
                color = VallarelThemeTokens.colors.text.neutral.primary,
                style = VallarelThemeTokens.typography.body.medium.medium
            )
        }
        Icon(
            painterResource(R.drawable.ic_cart_chevron),
            contentDescription = "",
            tint = VallarelThemeTokens.colors.icon.neutral.secondary
        )
    }
}

@Composable
private fun SavedItemIcon(index: Int, savedLineItemPreview: CartSavedLineItemPreview) {
    // Index 0 starts at 0 dp and index 2 at twice ITEMS_PREVIEW_SPACING.
    val startPadding = (SavedForLaterDimens.ITEMS_PREVIEW_SPACING * index).dp
    val borderStroke = VallarelThemeTokens.colors.border.neutral.secondary
    val shape = VallarelThemeTokens.shapes.medium
    // Padding comes before size so the image keeps ITEMS_PREVIEW_ICON size and is only shifted;
    // ContentScale.Inside shrinks larger images to fit but never enlarges smaller ones.
    VallarelImage(
        savedLineItemPreview.previewImage.url,
        "",
        modifier =
        Modifier
            .padding(start = startPadding)
            .size(SavedForLaterDimens.ITEMS_PREVIEW_ICON)
            .border(1.dp, borderStroke, shape)
            .clip(shape)
            .background(Color.White),
        contentScale = ContentScale.Inside
    )
}

/**
 * Saved items not covered by the previews; it can be zero or negative.
 */
private fun hiddenItemCount(info: CartSavedItemsInfo) = info.count - info.previews.size
