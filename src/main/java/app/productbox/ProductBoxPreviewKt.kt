package app.productbox

import addtocart.AddToCartButton
import addtocart2.AddToCartProxy
import analytics.AddToCartPlacement
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import badges.Badge
import badges.BadgeAttributes
import badges.BadgePartUiItem
import badges.BadgeUiItem
import buttons.ThemedTextButtonView
import cart.AddToCartButtonStyle
import app.addtocart.AddToCartSideEffect
import components.LeadingIconText
import countdown.CountdownUiItem
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.orNullIfBlank
import design.rangeOf
import detailbox.DetailBoxUiItem
import dividers.ThemedDividerView
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import modifiers.onClickAction
import ui.buybox.CurrencySymbolPosition
import productbadges.BadgesUiItem
import productbadges.ExtendedBadgeUiItem
import productbadges.ProductBadgesBox
import promo.PromoUiItem
import seller.ProductBoxSellerUiItem
import seller.SellerBox
import seller.SellerHeader
import seller.SellerInfoUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.Bold
import vallarel.sdk.domain.entities.common.ForegroundColor
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Link
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Strikethrough
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem
import vallarel.sdk.router.GoToSettings
import vallarel.sdk.router.TestOnlyRouteKey
import text.ProgressiveTextView
import theme.AppTheme

/**
 * Sample data covering every section of the product box, including two detail blocks, one of which
 * uses the add-to-cart action.
 */
private val previewItem = ProductBoxUiItem(
    title = ProductBoxTitleUiItem(
        title = JustText(NonBlankString("Samsung UE55NU7400U 50” 4K Ultra HD Smart TV Wi-Fi Shadow Gray")),
        badges = listOf(
            ProductBoxBadgeUiItem(
                item = BadgeUiItem(
                    BadgePartUiItem(
                        title = GarneBex(
                            NonBlankString("Ξεχωρίζει για την εξυπηρέτησή του"),
                            ThemedHexColor.fromHexStrings("#707070", "#A1A1A1")!!,
                        ),
                        color = ThemedHexColor.fromHexStrings("#F8F8F8", "#292929")!!,
                    ),
                    null,
                ),
                action = TestOnlyRouteKey,
            ),
            ProductBoxBadgeUiItem(
                item = BadgeUiItem(
                    BadgePartUiItem(
                        title = GarneBex(
                            NonBlankString("Ad"),
                            ThemedHexColor.fromHexStrings("#707070", "#A1A1A1")!!,
                        ),
                        color = ThemedHexColor.fromHexStrings("#F8F8F8", "#292929")!!,
                        trailingIcon = ThemedUrlImage(UrlImage.fromUrl("hello")!!, UrlImage.fromUrl("hello")!!),
                    )
                ),
                action = TestOnlyRouteKey,
            ),
        ),
    ),
    price = ProductBoxPriceBoxUiItem(
        integerPart = "532",
        fractionalPart = "82",
        currencySymbol = "€",
        currencySymbolPosition = CurrencySymbolPosition.AFTER,
        originalPrice = "546,00 €",
        badges = listOf(
            ProductBoxBadgeUiItem(
                item = BadgeUiItem(
                    BadgePartUiItem(
                        title = GarneBex(
                            "Επίσημος μεταπωλητής Apple".orNullIfBlank()!!,
                            ThemedHexColor.fromHexStrings("#363636", "#ededed")!!,
                        ),
                        color = ThemedHexColor.fromHexStrings("#00000000", "#00000000")!!,
                        leadingIcon = ThemedUrlImage(UrlImage.fromUrl("hello")!!, UrlImage.fromUrl("hello")!!),
                    )
                ),
                action = TestOnlyRouteKey,
            ),
            ProductBoxBadgeUiItem(
                item = BadgeUiItem(
                    BadgePartUiItem(
                        color = ThemedHexColor.fromHexStrings("#00000000", "#00000000")!!,
                        leadingIcon = ThemedUrlImage(UrlImage.fromUrl("hello")!!, UrlImage.fromUrl("hello")!!),
                    )
                ),
                action = TestOnlyRouteKey,
            ),
        ),
    ),
    badges = BadgesUiItem(
        listOf(
            ExtendedBadgeUiItem(
                ExtendedBadge(
                    text = GarneBex(
                        "Έκπτωση 50%".orNullIfBlank()!!,
                        ThemedHexColor.fromHexStrings("#000000", "#FFFFFF")!!,
                    ),
                    badge = ThemedBadge.fromStrings(
                        "50%", "#000000", "#fd855a", "#FFFFFF", "#fd855a", "Έκπτωση", "#000000", "#8A7872",
                        "#FFFFFF", "#000000", null, null, null, null, null, false, null,
                    )!!,
                ),
                null,
            )
        ),
        listOf(
            ExtendedBadgeUiItem(
                ExtendedBadge(
                    text = GarneBex(
                        "Έκπτωση 50%".orNullIfBlank()!!,
                        ThemedHexColor.fromHexStrings("#000000", "#FFFFFF")!!,
                    ),
                    badge = ThemedBadge.fromStrings(
                        "50%", "#000000", "#fd855a", "#FFFFFF", "#fd855a", "Έκπτωση", "#000000", "#8A7872",
                        "#FFFFFF", "#000000", null, null, null, null, null, false, null,
                    )!!,
                ),
                null,
            )
        ),
        PromoUiItem(
            ThemedUrlImage(UrlImage("asdf"), UrlImage("asdf")),
            ThemedHexColor.fromHexStrings("#000000", "#000000")!!,
            ThemedHexColor.fromHexStrings("#363636", "#363636")!!,
            GarneBex(
                "This is the content \"title\"".orNullIfBlank()!!,
                ThemedHexColor.fromHexStrings("#FFFFFF", "#FFFFFF")!!,
            ),
            CountdownUiItem(ThemedHexColor.fromHexStrings("#FFFFFF", "#FFFFFF")!!, "Expired 5 billion years ago", ""),
        ),
    ),
    details = listOf(
        ProductBoxDetailUiItem(
            title = null,
            details = DetailBoxUiItem(
                listOf(
                    DetailBoxItem(
                        TextWithLeadingIcon(
                            ThemedUrlImage(
                                UrlImage("https://example.com/light.png"),
                                UrlImage("https://example.com/dark.png"),
                            ),
                            JustText(NonBlankString("Παράδοση Τρίτη 15 Ιουλίου")),
                            null,
                        )
                    ),
                    DetailBoxItem(
                        TextWithLeadingIcon(
                            ThemedUrlImage(
                                UrlImage("https://example.com/light.png"),
                                UrlImage("https://example.com/dark.png"),
                            ),
                            GarneBex(
                                NonBlankString("+5,00 €  +20,00 € μεταφορικά"),
                                ThemedHexColor.fromHexStrings("#363636", "#FFFFFF")!!,
                            ).apply {
                                // Spans index into the text by character: the bold span covers
                                // "+5,00 €", the icon sits at offset 8, and the struck-through
                                // grey span covers the old shipping price after it.
                                addSpans(
                                    Bold(rangeOf(0, 7)),
                                    Icon(
                                        8,
                                        ThemedUrlImage(
                                            UrlImage("https://example.com/light.png"),
                                            UrlImage("https://example.com/dark.png"),
                                        ),
                                        TestOnlyRouteKey,
                                    ),
                                    Strikethrough(rangeOf(9, 17)),
                                    ForegroundColor(rangeOf(9, 17), ThemedHexColor.fromHexStrings("#999999", "#8A8A8A")!!),
                                )
                            },
                            GarneBex(
                                NonBlankString("Παράδοση σε όροφο"),
                                ThemedHexColor.fromHexStrings("#363636", "#FFFFFF")!!,
                            ).apply {
                                // The bold span covers the first word, "Παράδοση".
                                addSpans(Bold(rangeOf(0, 8)))
                            },
                        )
                    ),
                )
            ),
            button = GarneBexButton(
                ButtonStyle.FILLED,
                ColorVariant.MARKETPLACE,
                ThemedButtonState.Enabled(AddToCart),
                text = NonBlankString("Προσθήκη στο καλάθι"),
            ),
        ),
        ProductBoxDetailUiItem(
            title = JustText(NonBlankString("ή αγορά από το κατάστημα")),
            details = DetailBoxUiItem(
                listOf(
                    DetailBoxItem(
                        TextWithLeadingIcon(
                            ThemedUrlImage(
                                UrlImage("https://example.com/light.png"),
                                UrlImage("https://example.com/dark.png"),
                            ),
                            GarneBex(
                                NonBlankString("+10,00 € μεταφορικά"),
                                ThemedHexColor.fromHexStrings("#363636", "#FFFFFF")!!,
                            ).apply {
                                // The bold span covers the price part "+10,00 €".
                                addSpans(Bold(rangeOf(0, 7)))
                            },
                            JustText(NonBlankString("Παράδοση στο πεζοδρόμιο")),
                        )
                    )
                )
            ),
            button = GarneBexButton(
                ButtonStyle.FILLED,
                ColorVariant.SECONDARY,
                ThemedButtonState.Enabled(TestOnlyRouteKey),
                text = NonBlankString("Αγόρασε το τώρα"),
            ),
        ),
    ),
    seller = ProductBoxSellerUiItem(
        SellerHeader.Text(
            GarneBex(
                NonBlankString("Από sampleshop  4.2 (18)"),
                ThemedHexColor.fromHexStrings("#101010", "#FFFFFF")!!,
            )
        ),
        listOf(
            SellerInfoUiItem(
                ThemedUrlImage(
                    UrlImage("https://example.com/light.png"),
                    UrlImage("https://example.com/dark.png"),
                ),
                JustText(NonBlankString("Ηράκλειο, Κρήτη")),
                null,
            ),
            SellerInfoUiItem(
                ThemedUrlImage(
                    UrlImage("https://example.com/light.png"),
                    UrlImage("https://example.com/dark.png"),
                ),
                JustText(NonBlankString("Δυνατότητα παραλαβής από το κατάστημα")),
                null,
            ),
        ),
        GarneBex(
            NonBlankString("Δες όλα τα προϊόντα του καταστήματος "),
            ThemedHexColor.fromHexStrings("#707070", "#bdbdbd")!!,
        ).apply {
            // The link covers the visible sentence; the icon is placed at offset 37, past the
            // trailing space.
            addSpans(
                Link(rangeOf(0, 36), GoToSettings),
                Icon(
                    37,
                    ThemedUrlImage(
                        UrlImage.fromUrl("https://www.marketplace.example")!!,
                        UrlImage.fromUrl("https://www.marketplace.example")!!,
                    ),
                    null,
                ),
            )
        },
    ),
)

/**
 * Fixed add-to-cart source used with the sample item.
 */
private val previewSource = AddToCartProductSource(
    1L,
    Sku(id = 100L, name = "a sku"),
    null,
    emptyList(),
)

/**
 * Renders a product card: title, price, promotional badges, one block per purchase option and the
 * seller box, stacked with extra-large spacing inside a bordered surface.
 */
@Composable
fun UiProductBox(
    uiItem: ProductBoxUiItem,
    addToCartSource: AddToCartProductSource,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.card,
        color = AppTheme.colors.background.surface.base,
        border = BorderStroke(AppTheme.shapes.stroke.thin, AppTheme.colors.border.neutral.subtle),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xLarge),
            modifier = Modifier.padding(vertical = AppTheme.spacing.large),
        ) {
            // Title and badges are optional sections, while the price box is always shown.
            if (uiItem.title != null) {
                TitleBox(uiItem.title, onAction, Modifier.fillMaxWidth())
            }
            PriceBox(uiItem.price, onAction, Modifier.fillMaxWidth())
            if (uiItem.badges != null) {
                ProductBadgesBox(uiItem.badges, onAction, Modifier.fillMaxWidth())
            }
            // Each detail entry becomes its own block with its own button, in list order; all of
            // them share the same add-to-cart source, mode and proxy.
            for (details in uiItem.details) {
                DetailsBox(
                    details,
                    addToCartSource,
                    addToCartButtonMode,
                    addToCartProxy,
                    onAddToCartSideEffect,
                    onAction,
                )
            }
            // Expansion state lives here and is remembered per composition, so it is lost when the
            // product box leaves composition and always starts collapsed.
            var isSellerExpanded by remember { mutableStateOf(false) }
            SellerBox(
                uiItem.seller,
                isSellerExpanded,
                { isSellerExpanded = !isSellerExpanded },
                onAction,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TitleBox(
    item: ProductBoxTitleUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        modifier = modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        if (item.badges.isNotEmpty()) {
            // Badges wrap onto new lines when they do not fit, with each line centred and lines
            // spaced vertically.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            ) {
                for (badge in item.badges) {
                    val attributes = BadgeAttributes.primary(
                        badge.item,
                        horizontalPadding = AppTheme.spacing.xSmall,
                        textStyle = AppTheme.typography.caption.primary.bold,
                    )
                    val secondaryAttributes = BadgeAttributes.secondary(
                        badge.item,
                        textStyle = AppTheme.typography.caption.primary.bold,
                    )
                    // A badge without an action is rendered non-clickable, so the non-null
                    // assertion in onClick is only reached when action is set.
                    val clickModifier = Modifier.onClickAction(
                        enabled = badge.action != null,
                        onClick = { onAction(badge.action!!) },
                    )
                    // Every badge except the last one keeps a gap to the next one
                    val spacingModifier = if (badge != item.badges.last()) {
                        Modifier.padding(end = AppTheme.spacing.medium)
                    } else {
                        Modifier
                    }
                    Badge(badge.item, clickModifier.then(spacingModifier), attributes, secondaryAttributes)
                }
            }
        }
        item.title?.let { title ->
            ProgressiveTextView(
                title,
                AppTheme.colors.content.neutral.secondary,
                AppTheme.typography.label.secondary.bold,
                onAction = onAction,
            )
        }
    }
}

@Composable
private fun PriceBox(
    item: ProductBoxPriceBoxUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a struck-through original price stacked above the amount, the row aligns to the bottom
    // so the badges line up with the current price rather than the middle of the two-line column.
    val verticalAlignment = if (item.originalPrice == null) Alignment.CenterVertically else Alignment.Bottom
    Row(
        verticalAlignment = verticalAlignment,
        modifier = modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        Column {
            item.originalPrice?.let { originalPrice ->
                Text(
                    text = originalPrice,
                    color = AppTheme.colors.content.neutral.tertiary,
                    style = AppTheme.typography.small.primary.regular.style.copy(
                        textDecoration = TextDecoration.LineThrough,
                    ),
                )
            }
            // The symbol, integer and fractional parts share a bottom baseline; the small top
            // padding on the smaller texts keeps them visually level with the large integer
            // digits.
            Row(verticalAlignment = Alignment.Bottom) {
                // The symbol is drawn either before or after the amount, never both, depending on
                // the position; for example 532 and 82 with AFTER render as "532 82 €".
                if (item.currencySymbolPosition == CurrencySymbolPosition.BEFORE) {
                    Text(
                        text = item.currencySymbol,
                        modifier = Modifier.padding(top = AppTheme.spacing.xSmall, end = AppTheme.spacing.small),
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.label.secondary.bold,
                    )
                }
                Text(
                    text = item.integerPart,
                    color = AppTheme.colors.content.neutral.primary,
                    style = AppTheme.typography.headline.primary.semiBold,
                )
                Text(
                    text = item.fractionalPart,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(start = AppTheme.spacing.small, top = AppTheme.spacing.xSmall),
                    color = AppTheme.colors.content.neutral.secondary,
                    style = AppTheme.typography.label.secondary.regular,
                )
                if (item.currencySymbolPosition == CurrencySymbolPosition.AFTER) {
                    Text(
                        text = item.currencySymbol,
                        modifier = Modifier.padding(start = AppTheme.spacing.small, top = AppTheme.spacing.xSmall),
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.label.secondary.bold,
                    )
                }
            }
        }
        // The weighted spacer pushes all price badges to the trailing edge, whatever the width of
        // the price column.
        Spacer(Modifier.weight(1f))
        for (badge in item.badges) {
            Badge(
                badge.item,
                Modifier.onClickAction(
                    enabled = badge.action != null,
                    pass = PointerEventPass.Initial,
                    onClick = { badge.action?.let { onAction(it) } },
                ),
            )
        }
    }
}

@Composable
private fun DetailsBox(
    item: ProductBoxDetailUiItem,
    addToCartSource: AddToCartProductSource,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        item.title?.let { title ->
            // Title centered between two divider lines
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium),
            ) {
                HorizontalDivider(
                    Modifier.weight(1f),
                    AppTheme.shapes.stroke.thin,
                    AppTheme.colors.border.neutral.subtle,
                )
                ProgressiveTextView(
                    title,
                    AppTheme.colors.content.neutral.primary,
                    AppTheme.typography.body.secondary.regular,
                    textAlign = TextAlign.Center,
                    onAction = onAction,
                )
                HorizontalDivider(
                    Modifier.weight(1f),
                    AppTheme.shapes.stroke.thin,
                    AppTheme.colors.border.neutral.subtle,
                )
            }
        }
        // A missing details box skips the raised surface entirely, so no empty card is drawn above
        // the button.
        val detailItems = item.details?.items
        if (detailItems != null) {
            Surface(
                shape = AppTheme.shapes.medium,
                color = AppTheme.colors.background.surface.raised,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    modifier = Modifier.padding(AppTheme.spacing.large),
                ) {
                    for (detail in detailItems) {
                        // Within one detail item a divider, when present, is drawn before its
                        // text.
                        detail.divider?.let { divider ->
                            ThemedDividerView(divider, fullWidth = true)
                        }
                        detail.textWithLeadingIcon?.let { textWithLeadingIcon ->
                            LeadingIconText(
                                textWithLeadingIcon,
                                onAction,
                                AppTheme.spacing.large,
                                ProductBoxDefaults.iconSize,
                                AppTheme.typography.body.secondary.regular,
                            )
                        }
                    }
                }
            }
        }
        val state = item.button.state
        // Only an enabled button whose action is AddToCart gets the stateful cart button; its
        // label comes from the button text, but its click goes through the proxy and side-effect
        // callback, never through onAction.
        if (state is ThemedButtonState.Enabled && state.action is AddToCart) {
            AddToCartButton(
                addToCartSource,
                AddToCartButtonStyle.FILLED,
                addToCartProxy,
                onAddToCartSideEffect,
                Modifier.fillMaxWidth(),
                AddToCartPlacement.PRODUCT_CARD,
                addToCartButtonMode,
                item.button.text,
            )
        } else {
            // Every other button, including a disabled one or an enabled one with a non-cart
            // action, renders from the themed data; the click handler below re-checks the state so
            // a disabled button never forwards an action.
            ThemedTextButtonView(
                item.button,
                {
                    // The smart cast on state holds here because state is a local val read once
                    // from item.button above.
                    if (state is ThemedButtonState.Enabled) {
                        onAction(state.action)
                    }
                },
                Modifier.fillMaxWidth(),
            )
        }
    }
}
