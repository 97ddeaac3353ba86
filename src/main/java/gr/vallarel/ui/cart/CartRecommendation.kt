/*
 * Draws one recommended product in the cart as a bordered card. The card shows an image, an
 * optional badge, the name, a price formatted in the given currency, an add-to-cart button and a
 * favorite toggle. A tap on the card sends the item's route action to onCardClick. The add-to-cart
 * and favorite buttons get their own proxies, and add-to-cart side effects go back through
 * onAddToCartSideEffect.
 */
package gr.vallarel.ui.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badges.Badge
import badges.toBadgeUiItem
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.stringResource
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.addtocart.mvi.Unchanged
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.fragment.CurrencyFormatter
import torrano.FavoriteButtonHost
import torrano.TorraNoProxy
import addtocart2.AddToCartButtonScreen
import addtocart2.AddToCartProxy
import androidx.compose.ui.res.painterResource as drawablePainter
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartItem
import vallarel.sdk.domain.entities.cart.CartRecommendationItem
import vallarel.sdk.domain.entities.config.Currency
import theme.VallarelThemeTokens

/**
 * Items whose inner item is not a CartItem.Recommendation produce no UI at all.
 */
@Composable
internal fun CartRecommendation(
    currency: Currency,
    item: CartRecommendationItem,
    addToCartProxy: AddToCartProxy,
    torraNoProxy: TorraNoProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onCardClick: (Action) -> Unit
) {
    // An early return here leaves an empty slot, because nothing is emitted for that item.
    val recommendation = item.item as? CartItem.Recommendation ?: return
    // The formatter is built once per currency and is rebuilt only when the currency changes, not
    // on every recomposition.
    val currencyFormatter = remember(currency) { CurrencyFormatter.forCurrency(currency) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The route key is handed over as the Action to run. This component does not
                // navigate by itself.
                onCardClick(item.routeKey)
            },
        colors = CardDefaults.cardColors(
            containerColor = VallarelThemeTokens.colors.surface.background
        ),
        border = BorderStroke(
            VallarelThemeTokens.shapes.borderWidth.thin,
            VallarelThemeTokens.colors.border.neutral.subtle
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(VallarelThemeTokens.spacing.medium),
        ) {
            // The image sits centered in a fixed white square, so every card lines up the same
            // whatever the image's size or transparency.
            Box(
                Modifier
                    .size(CartDimens.imageSize)
                    .background(color = Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder drawable shows while the image loads. Because the image has no
                // content description, accessibility services skip it.
                AsyncImage(
                    model = item.skuImage.url,
                    contentDescription = null,
                    placeholder = drawablePainter(R.drawable.ic_vallarel_plus)
                )
            }
            Spacer(Modifier.width(VallarelThemeTokens.spacing.medium))
            // Weight 1 gives the text column all the width left between the image and the favorite
            // button.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The badge is drawn only when a badge exists and its mapping gives a non-null
                // item. Otherwise the name moves up to the top.
                recommendation.badge?.toBadgeUiItem().let {
                    if (it != null) {
                        Badge(
                            uiItem = it
                        )
                    }
                }
                // Long names are cut to two lines with an ellipsis, which keeps the card height
                // bounded.
                Text(
                    text = item.name.value,
                    modifier = Modifier.padding(VallarelThemeTokens.spacing.small),
                    color = VallarelThemeTokens.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = VallarelThemeTokens.typography.body.medium.regular,
                )
                // The price comes from the recommendation, not from the outer item, and is
                // formatted with the remembered currency formatter.
                Text(
                    text = currencyFormatter.format(recommendation.price.value),
                    modifier = Modifier.padding(VallarelThemeTokens.spacing.small),
                    color = VallarelThemeTokens.colors.text.primary,
                    style = VallarelThemeTokens.typography.body.small.bold,
                )
                // Keying by skuId ties the button's remembered state to this product. When the
                // list changes, a different sku in the same position starts fresh instead of
                // inheriting state.
                key(item.skuId) {
                    // Unchanged mode is passed together with a sku built from the outer item. The
                    // caption comes from a string resource meant for the small button.
                    AddToCartButtonScreen(
                        source = SkuSource(
                            sku = item.toSku()
                        ),
                        showType = AddToCartShowType.ONLY_BORDER,
                        proxy = addToCartProxy,
                        onSideEffect = onAddToCartSideEffect,
                        modifier = Modifier.padding(top = VallarelThemeTokens.spacing.medium),
                        mode = Unchanged,
                        caption = stringResource(id = R.string.add_to_cart_button_small_caption)
                    )
                }
            }
            // The favorite button is keyed by skuId for the same reason. Its starting state comes
            // from recommendation.favorited.
            key(item.skuId) {
                FavoriteButtonHost(
                    proxy = torraNoProxy,
                    skuId = item.skuId,
                    name = item.name.value,
                    isFavorite = recommendation.favorited,
                    modifier = Modifier.size(CartDimens.spacing)
                )
            }
        }
    }
}

/**
 * Fixed sizes for this card: spacing sets the favorite button's size, and imageSize sets the
 * square image box.
 */
private object CartDimens {
    val spacing = 25.dp
    val imageSize = 60.dp
}
