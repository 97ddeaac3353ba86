package app.productbox

import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.util.rangeOf
import badges.BadgePartUiItem
import badges.BadgeUiItem
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import lorlevik.LorleVikTitle
import lorlevik.LorleVikUiItem
import lorlevik.SellerDetailUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Link
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSettings
import vallarel.sdk.router.TestOnlyRouteKey
import theme.AppTheme
import ui.buybox.CurrencySymbolPosition

/**
 * Add-to-cart source shared by the preview item below; the third and fourth arguments are left
 * null and empty.
 */
private val previewProductSource = AddToCartProductSource(
    1L,
    Sku(
        id = 100L,
        name = "a sku",
    ),
    null,
    emptyList(),
)

/**
 * One filled shelf entry used for previews: two badges, a split price and a seller box with a
 * linked footer.
 */
private val previewBoxItem = ProductBoxShelfBoxUiItem(
    box = ProductBoxUiItem(
        header = ProductBoxTitleUiItem(
            productImage = null,
            badges = listOf(
                ProductBoxBadgeUiItem(
                    item = BadgeUiItem(
                        item = BadgePartUiItem(
                            color = ThemedHexColor.Companion.fromHexStrings("#F8F8F8", "#292929")!!,
                            text = GarneBex(
                                text = NonBlankString("Ξεχωρίζει για την εξυπηρέτησή του"),
                                color = ThemedHexColor.Companion.fromHexStrings(
                                    "#707070",
                                    "#A1A1A1",
                                )!!,
                            ),
                        ),
                        extra = null,
                    ),
                    action = TestOnlyRouteKey,
                ),
                ProductBoxBadgeUiItem(
                    item = BadgeUiItem(
                        item = BadgePartUiItem(
                            color = ThemedHexColor.Companion.fromHexStrings("#F8F8F8", "#292929")!!,
                            text = GarneBex(
                                text = NonBlankString("Ad"),
                                color = ThemedHexColor.Companion.fromHexStrings(
                                    "#707070",
                                    "#A1A1A1",
                                )!!,
                            ),
                            endIcon = ThemedUrlImage(
                                lightModeImage = UrlImage.Companion.create("hello")!!,
                                darkModeImage = UrlImage.Companion.create("hello")!!,
                            ),
                        ),
                    ),
                    action = TestOnlyRouteKey,
                ),
            ),
        ),
        priceBox = ProductBoxPriceBoxUiItem(
            integerPart = "532",
            fractionalPart = "82",
            currencySymbol = "€",
            currencySymbolPosition = CurrencySymbolPosition.AFTER,
            discountedPriceText = "999,9 ",
            badges = emptyList(),
        ),
        etaBox = null,
        sellerBoxes = emptyList(),
        lorleVik = LorleVikUiItem(
            title = LorleVikTitle.JustTitle(
                title = GarneBex(
                    text = NonBlankString("Από demoshop  4.2 (18)"),
                    color = ThemedHexColor.Companion.fromHexStrings("#101010", "#FFFFFF")!!,
                ),
            ),
            details = listOf(
                SellerDetailUiItem(
                    icon = ThemedUrlImage(
                        lightModeImage = UrlImage(
                            url = "https://example.com/light.png",
                        ),
                        darkModeImage = UrlImage(
                            url = "https://example.com/dark.png",
                        ),
                    ),
                    title = JustText(
                        text = NonBlankString("Ηράκλειο, Κρήτη"),
                        iconAction = null,
                    ),
                    subtitle = null,
                ),
                SellerDetailUiItem(
                    icon = ThemedUrlImage(
                        lightModeImage = UrlImage(
                            url = "https://example.com/light.png",
                        ),
                        darkModeImage = UrlImage(
                            url = "https://example.com/dark.png",
                        ),
                    ),
                    title = JustText(
                        text = NonBlankString("Δυνατότητα παραλαβής από το κατάστημα"),
                        iconAction = null,
                    ),
                    subtitle = null,
                ),
            ),
            footer = GarneBex(
                text = NonBlankString("Δες όλα τα προϊόντα του καταστήματος "),
                color = ThemedHexColor.Companion.fromHexStrings("#707070", "#bdbdbd")!!,
            ).apply {
                // The link covers offsets 0 to 36 of the footer text and the icon sits at offset
                // 37, just past it; editing the footer text means updating both offsets.
                addFormattings(
                    Link(
                        range = rangeOf(start = 0, end = 36),
                        action = GoToSettings,
                        params = null,
                    ),
                    Icon(
                        position = 37,
                        icon = ThemedUrlImage(
                            lightModeImage = UrlImage.Companion.create("https://www.store.example")!!,
                            darkModeImage = UrlImage.Companion.create("https://www.store.example")!!,
                        ),
                        iconAction = null,
                    ),
                )
            },
        ),
    ),
    addToCartDataSource = previewProductSource,
)

/**
 * Backing state for the saved page index; it starts at 0, the first shelf item.
 */
private fun createPagerState(): MutableIntState {
    return mutableIntStateOf(0)
}

/**
 * Reads the saved index used as the pager's initial page.
 */
private fun currentPageOf(pageState: MutableIntState): Int {
    return pageState.intValue
}

/**
 * Records the page the pager settled on so it survives recreation.
 */
private fun scrollPagerTo(pageState: MutableIntState, page: Int) {
    pageState.intValue = page
}

/**
 * Page count for the pager; with an empty list the pager has no pages and the page lambda is never
 * called.
 */
private fun countItems(uiItem: CartItemList): Int {
    return uiItem.items.size
}

/**
 * Horizontally paged shelf of product boxes, one page per item in the list, each with its own
 * add-to-cart source.
 */
@Composable
fun UiProductBoxShelf(
    uiItem: CartItemList,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The index lives in a saveable int state, not in the pager state itself, so it is restored
    // after configuration change or process recreation.
    val pageState = rememberSaveable { createPagerState() }
    // The count lambda is re-read on recomposition, so a changed item list updates the page count;
    // a saved index past the new end is not clamped here.
    val pagerState = rememberPagerState(initialPage = currentPageOf(pageState)) { countItems(uiItem) }

    // Keeps the shown page saved so the pager restores it after recreation
    LaunchedEffect(pagerState.currentPage) {
        // Runs each time the current page changes, keeping the saved index in step with the pager.
        scrollPagerTo(pageState, pagerState.currentPage)
    }

    // The surface colour is applied to the whole column, so the gaps between pages and the padding
    // share it.
    Column(
        modifier = modifier.background(AppTheme.colors.background.surface.primary),
    ) {
        // Each page takes 90% of the width so the next card peeks in; one extra page on each side
        // is composed ahead to keep swipes smooth, and the height animates as pages of different
        // size come into view.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            contentPadding = contentPadding,
            pageSize = FractionPageSize(0.9f),
            beyondViewportPageCount = 1,
            pageSpacing = AppTheme.spacing.small,
            verticalAlignment = Alignment.Top,
        ) { page ->
            val item = uiItem.items[page]
            // Button mode, proxy and callbacks are shared by all pages; only the box and its
            // add-to-cart source differ per item.
            UiProductBox(
                item.box,
                item.addToCartDataSource,
                addToCartButtonMode,
                addToCartProxy,
                onAddToCartSideEffect,
                onAction,
            )
        }
    }
}
