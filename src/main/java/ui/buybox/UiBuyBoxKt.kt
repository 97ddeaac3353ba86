/*
 * Renders a product buy box in Compose as a surface holding one column of sections: the price,
 * optional badges, optional delivery details, the call-to-action buttons and an optional seller
 * section. buyBox only wraps buyBoxContent, which stacks the sections and passes the single
 * onAction callback into each one, so taps anywhere in the box reach the caller as an Action. The
 * add-to-cart proxy, side-effect callback, sku source and button mode are used only by ctasBox.
 * There, an enabled button whose action is AddToCart is drawn by AddToCartButtonScreen instead of
 * a plain themed button. The price line is a FlowRow, so the installments link can wrap under the
 * price labels when the width is short.
 */
package ui.buybox

import addtocart2.AddToCartButtonScreen
import addtocart2.AddToCartProxy
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.bundle.ContextKind
import app.ui.mapping.DeliveryBoxState
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.SkuSource
import lorlevik.UiLorleVik
import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.common.ThemedButtonState
import theme.AppThemeTokens
import theme.Action
import theme.Caption
import theme.Footnote
import theme.Heading
import theme.Param
import theme.headline
import theme.standard
import text.UiProgressiveText
import ui.badgebox.UiBadgeBox
import ui.themedbutton.UiThemedButton

/**
 * Public entry point. The caller's modifier goes only to the outer Surface; every inner section
 * builds its layout from a fresh Modifier.
 */
@Composable
@Suppress("LongMethod")
internal fun buyBox(
    uiItem: BuyBoxUiItem,
    onAction: (Action) -> Unit,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    skuSource: SkuSource,
    addToCartButtonMode: AddToCartButtonMode,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier, color = AppThemeTokens.colors.background.standard.primary) {
        buyBoxContent(uiItem, onAction, addToCartProxy, onAddToCartSideEffect, skuSource, addToCartButtonMode)
    }
}

@Composable
@Suppress("LongMethod")
private fun buyBoxContent(
    uiItem: BuyBoxUiItem,
    onAction: (Action) -> Unit,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    skuSource: SkuSource,
    addToCartButtonMode: AddToCartButtonMode
) {
    // The spacedBy gap also applies around each Spacer child below. For example, badges followed
    // by delivery details are separated by small + Spacer(small) + small, which is three small
    // steps.
    Column(
        modifier = Modifier.padding(vertical = AppThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        priceBox(
            price = uiItem.price,
            onAction = onAction,
            modifier = Modifier.fillMaxWidth()
        )
        // The badges section and its gap are left out entirely when badges is null.
        uiItem.badges?.let {
            UiBadgeBox(
                uiItem = uiItem.badges,
                onAction = onAction,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The Spacer sits inside the let, so a missing delivery section adds no extra gap.
        uiItem.deliveryDetails?.let {
            Spacer(Modifier.height(AppThemeTokens.spacing.small))
            deliveryBox(
                state = uiItem.deliveryDetails,
                onAction = onAction,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(Modifier.height(AppThemeTokens.spacing.small))
        ctasBox(
            ctasItem = uiItem.ctas,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            skuSource = skuSource,
            addToCartButtonMode = addToCartButtonMode,
            onAction = onAction,
            modifier = Modifier.fillMaxWidth()
        )
        // The expansion flag is saved across recreation, but only while seller is non-null. If
        // seller turns null, this branch leaves the composition and the flag is lost, so it starts
        // collapsed (false) again when seller comes back.
        uiItem.seller?.let {
            var expanded by rememberSaveable { mutableStateOf(false) }
            Spacer(Modifier.height(AppThemeTokens.spacing.small))
            UiLorleVik(
                uiItem = uiItem.seller,
                expanded = expanded,
                onToggle = { expanded = !expanded },
                onAction = onAction,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Draws each CTA button in list order, then the optional sub text, all inset horizontally by
 * medium spacing.
 */
@Composable
@Suppress("LongMethod")
private fun ctasBox(
    ctasItem: BuyBoxCtasUiItem,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    skuSource: SkuSource,
    addToCartButtonMode: AddToCartButtonMode,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = AppThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // The AddToCart path is taken only when the state is Enabled and its action is AddToCart.
        // `also` returns its non-null receiver, which skips the elvis branch. Any other button,
        // including a disabled AddToCart button, falls through to UiThemedButton.
        ctasItem.ctas.forEach {
            (it.state as? ThemedButtonState.Enabled)
                ?.takeIf { state -> state.action is AddToCart }
                ?.also { enabledState ->
                    // Add To Cart treatment
                    AddToCartButtonScreen(
                        source = skuSource,
                        showType = AddToCartShowType.FILLED,
                        proxy = addToCartProxy,
                        onSideEffect = onAddToCartSideEffect,
                        caption = it.text.value,
                        origin = ContextKind.OFFERING,
                        mode = addToCartButtonMode,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                ?: UiThemedButton(
                    button = it,
                    onClick = {
                        val state = it.state
                        if (state is ThemedButtonState.Enabled) {
                            // The state is read again at click time, and only an Enabled state
                            // forwards its action; in other states this lambda does nothing.
                            onAction(state.action)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
        }
        // The sub text goes under the buttons in the accent footnote style and gets onAction so
        // its links can fire actions.
        ctasItem.subText?.also {
            Spacer(Modifier.width(AppThemeTokens.spacing.xSmall))
            UiProgressiveText(
                it,
                color = AppThemeTokens.colors.headline.highlight.accent,
                style = AppThemeTokens.typography.Footnote.regular.plain,
                modifier = Modifier.fillMaxWidth(),
                onAction = onAction
            )
        }
    }
}

/**
 * Wraps the delivery details in a rounded surface with the emphasis background, inset medium
 * horizontally, with medium padding inside.
 */
@Composable
private fun deliveryBox(
    state: DeliveryBoxState,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.padding(horizontal = AppThemeTokens.spacing.medium),
        shape = AppThemeTokens.shapes.medium,
        color = AppThemeTokens.colors.background.standard.emphasis
    ) {
        UiBuyBoxDetails(state, onAction, modifier = Modifier.padding(AppThemeTokens.spacing.medium))
    }
}

/**
 * Stacks three lines: the optional struck-through text, the price labels with the installments
 * link, and the optional unit price.
 */
@Composable
@Suppress("LongMethod")
private fun priceBox(
    price: BuyBoxPriceBoxUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = AppThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When present, discountedPriceText is drawn in the accent colour with a line-through,
        // above the main price.
        price.discountedPriceText?.also {
            Text(
                text = it,
                color = AppThemeTokens.colors.headline.highlight.accent,
                style = AppThemeTokens.typography.Param.m.bold.copy(textDecoration = TextDecoration.LineThrough)
            )
        }
        PriceFlexibleRowLayout(
            labels = {
                PriceBoxLabels(price)
            },
            linkRow = {
                PriceBoxLinkRow(price = price, onAction = onAction)
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The unit price gets small top padding, because this Column has no spacedBy gap.
        price.unitPriceText?.also {
            UiProgressiveText(
                it,
                color = AppThemeTokens.colors.headline.highlight.basic,
                style = AppThemeTokens.typography.Action.s.medium,
                modifier = Modifier.padding(top = AppThemeTokens.spacing.small)
            )
        }
    }
}

/**
 * Lays out the price pieces left to right: optional leading symbol, the integer part at
 * BuyBoxDimens.priceFontSize, the fractional part in small caption text pinned to the top, and an
 * optional trailing symbol.
 */
@Composable
@Suppress("LongMethod")
private fun ColumnScope.PriceBoxLabels(price: BuyBoxPriceBoxUiItem) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.weight(1f)
    ) {
        // The symbol goes before the digits only for BEFORE; the AFTER check below places it after
        // the fractional part instead.
        if (price.currencySymbolPosition == CurrencySymbolPosition.BEFORE) {
            Text(
                text = price.currencySymbol,
                modifier = Modifier.padding(top = AppThemeTokens.spacing.xxSmall, end = AppThemeTokens.spacing.xSmall),
                color = AppThemeTokens.colors.headline.highlight.basic,
                style = AppThemeTokens.typography.Caption.regular.medium
            )
        }
        Text(
            text = price.integerPart,
            color = AppThemeTokens.colors.headline.highlight.basic,
            style = AppThemeTokens.typography.Heading.s.regular.medium.copy(fontSize = BuyBoxDimens.priceFontSize)
        )
        // Top alignment plus xxSmall top padding raises the small fractional text beside the large
        // integer. For example, integerPart "12" with fractionalPart "99" shows 99 in small type
        // at the top-right of 12.
        Text(
            text = price.fractionalPart,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = AppThemeTokens.spacing.xSmall, top = AppThemeTokens.spacing.xxSmall),
            color = AppThemeTokens.colors.headline.highlight.basic,
            style = AppThemeTokens.typography.Caption.regular.plain
        )
        if (price.currencySymbolPosition == CurrencySymbolPosition.AFTER) {
            Text(
                text = price.currencySymbol,
                modifier = Modifier.padding(start = AppThemeTokens.spacing.xSmall, top = AppThemeTokens.spacing.xxSmall),
                color = AppThemeTokens.colors.headline.highlight.basic,
                style = AppThemeTokens.typography.Caption.regular.medium
            )
        }
    }
}

/**
 * Emits nothing when installments is null, so the flow row then holds only the labels.
 */
@Suppress("LongMethod")
@Composable
private fun PriceBoxLinkRow(
    price: BuyBoxPriceBoxUiItem,
    onAction: (Action) -> Unit
) {
    // The row is clickable only when the installments carry an action. The click handler reads
    // price.installments again and returns without calling onAction if it is null or has no
    // action.
    price.installments?.also { installments ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable(
                enabled = installments.action != null,
                onClick = {
                    onAction(price.installments?.action ?: return@clickable)
                }
            ),
            horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.xxSmall, Alignment.End)
        ) {
            // With weight(1f, fill = false) the title takes only the width it needs and ellipsizes
            // when space runs out, so the chevron stays visible.
            UiProgressiveText(
                installments.title,
                color = AppThemeTokens.colors.headline.highlight.basic,
                style = AppThemeTokens.typography.Footnote.regular.plain,
                overflow = TextOverflow.Ellipsis,
                onAction = onAction,
                modifier = Modifier.weight(1f, fill = false)
            )
            // The chevron is decorative, so it has no content description; the row's click handles
            // the interaction.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(BuyBoxDimens.chevronSize),
                tint = AppThemeTokens.colors.icon.standard.emphasis
            )
        }
    }
}

@Composable
private fun PriceFlexibleRowLayout(
    labels: @Composable () -> Unit,
    linkRow: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The End arrangement pushes the items to the right edge. When the labels and link do not fit
    // on one line, the link wraps to a new line, still aligned to the end.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.End
    ) {
        FlexibleRowContent(labels, linkRow)
    }
}

@Composable
private fun FlowRowScope.FlexibleRowContent(
    labels: @Composable () -> Unit,
    linkRow: @Composable (() -> Unit)?
) {
    // The labels are emitted first so they lead the flow, and the link row follows them.
    labels()
    // A null linkRow adds nothing. priceBox always passes a lambda, which may itself emit nothing.
    linkRow?.invoke()
}
