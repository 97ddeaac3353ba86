/*
 * Renders the action controls of a cart line item as one row on a neutral secondary surface. Items
 * whose position is START are laid out first and items whose position is END are pushed to the
 * trailing edge. Save and Delete each become a small icon button, and Quantity becomes a button
 * that opens a popup listing the values 1 to max. Every control reports the user's choice through
 * the single onActionable callback. The quantity picker keeps two pieces of remembered state:
 * whether its popup is open, and where its button sits, which is used to place and size the popup.
 */
package cart.lineitem.actionables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.designsystem.components.buttons.ButtonFilledTertiary
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.IconButtonFilledTertiary

import kotlin.math.roundToInt

import theme.ThemeTokens

import utils.pxToDp

/**
 * The modifier is applied to the outer Surface while contentPadding pads the Row inside it, so the
 * surface colour also fills the padding; within each group, controls keep the order they have in
 * uiItem.items.
 */
@Composable
fun UiCartLineItemActionables(
    uiItem: CartLineItemActionables,
    onActionable: (CartLineActionable) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    Surface(
        modifier = modifier,
        color = ThemeTokens.colors.surface.neutral.secondary
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        ) {
            // Each START item is drawn in list order before the spacer, with the small spacing
            // token between neighbours.
            uiItem.items.filter { it.position() == ActionablePosition.START }
                .forEach {
                    UiCartLineActionableItem(
                        it,
                        onActionable
                    )
                }
            // A weight of 1f gives this spacer all remaining width, which pushes the END group to
            // the trailing edge even when the START group is empty.
            Spacer(modifier = Modifier.weight(1f))
            uiItem.items.filter { it.position() == ActionablePosition.END }
                .forEach {
                    UiCartLineActionableItem(
                        it,
                        onActionable,
                        Modifier
                    )
                }
        }
    }
}

@Composable
private fun UiCartLineActionableItem(
    item: CartLineActionable,
    onActionable: (CartLineActionable) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Save and Delete differ only in their drawable; both hand the unchanged item back on click,
    // while Quantity builds a new item before calling back.
    when (item) {
        is CartLineActionable.Save -> {
            IconButtonFilledTertiary(
                component = ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.ic_save)),
                onClick = { onActionable(item) },
                buttonSize = ButtonSize.SmallSize,
                modifier = modifier
            )
        }

        is CartLineActionable.Delete -> {
            IconButtonFilledTertiary(
                component = ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.ic_delete)),
                onClick = { onActionable(item) },
                buttonSize = ButtonSize.SmallSize,
                modifier = modifier
            )
        }

        is CartLineActionable.Quantity -> {
            UiCartLineQuantity(item, onActionable, modifier)
        }
    }
}

/**
 * Both state holders are remembered for each call, so each quantity control on screen has its own
 * open flag and bounds.
 */
@Composable
private fun UiCartLineQuantity(
    quantity: CartLineActionable.Quantity,
    onActionable: (CartLineActionable) -> Unit,
    modifier: Modifier = Modifier
) {
    // This one flag drives both the chevron direction and whether the popup is composed at all.
    val expanded = remember { mutableStateOf(false) }
    // Stays null until the button has been laid out once; the code below falls back to defaults
    // while it is null.
    val anchorBounds = remember { mutableStateOf<Rect?>(null) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        ButtonFilledTertiary(
            text = quantity.quantity.toString(),
            onClick = { expanded.value = true },
            size = ButtonSize.SmallSize,
            modifier = Modifier.onGloballyPositioned { anchorBounds.value = it.boundsInParent() },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(
                icon = painterResource(
                    if (expanded.value) R.drawable.icn_chevron_up else R.drawable.icn_chevron_down
                )
            ),
        )

        // As a worked case, with a spacing of 16 px, a top of 0 and a height of 40 px, the offset
        // is 16 + 0 + 20 = 36 px; before bounds are known, only the spacing is used.
        if (expanded.value) {
            // Vertical offset: the spacing plus the button's top and half of its height
            val offsetY = with(LocalDensity.current) { ThemeTokens.spacing.medium.toPx() } +
                (anchorBounds.value?.top ?: 0f) +
                (anchorBounds.value?.height ?: 0f) / 2
            // A focusable popup receives dismiss requests, and clearing expanded removes the popup
            // from composition because it is only emitted while the flag is true.
            Popup(
                offset = IntOffset(0, offsetY.roundToInt()),
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = true),
            ) {
                // As wide as the button and tall enough for at most four options
                val size = anchorBounds.value?.let {
                    // For example, a button 120 px wide and 40 px tall with a max of 10 gives 120
                    // by 160 px, since only four rows are counted, while a max of 2 gives 80 px;
                    // both are converted with pxToDp, and extra rows scroll inside the LazyColumn.
                    DpSize(
                        it.width.roundToInt().pxToDp(),
                        (it.height * minOf(4, quantity.max)).roundToInt().pxToDp()
                    )
                }
                // The fallback popupSize is used only while the anchor bounds are still unknown.
                Surface(
                    modifier = Modifier.size(size ?: CartLineActionablesDefaults.popupSize),
                    shape = ThemeTokens.shapes.medium,
                    color = ThemeTokens.colors.background.neutral.primary,
                    shadowElevation = CartLineActionablesDefaults.popupElevation,
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = ThemeTokens.spacing.xSmall),
                        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.xSmall),
                    ) {
                        // The indices run from 0 to max - 1, and i shifts them so the options read
                        // 1 to max; a max of zero yields no rows.
                        items(quantity.max) { index ->
                            val i = index + 1
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The popup closes before the callback runs, and the
                                        // callback always receives a copy with quantity i, even
                                        // when i equals the current quantity.
                                        expanded.value = false
                                        onActionable(quantity.copy(quantity = i))
                                    },
                                horizontalArrangement = Arrangement.spacedBy(
                                    ThemeTokens.spacing.xxSmall,
                                    Alignment.CenterHorizontally
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Only the current value shows the check icon; other rows get an
                                // empty box of the same size so the numbers line up across rows.
                                if (i == quantity.quantity) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_check),
                                        contentDescription = null,
                                        tint = ThemeTokens.colors.icon.accent.primary,
                                        modifier = Modifier.size(CartLineActionablesDefaults.iconSize)
                                    )
                                } else {
                                    Spacer(modifier = Modifier.size(CartLineActionablesDefaults.iconSize))
                                }
                                Text(
                                    text = i.toString(),
                                    color = ThemeTokens.colors.text.neutral.primary,
                                    style = ThemeTokens.typography.body.medium.regular
                                )
                                // This trailing box mirrors the leading icon slot so that the
                                // number stays centred in the row.
                                Spacer(modifier = Modifier.size(CartLineActionablesDefaults.iconSize))
                            }
                        }
                    }
                }
            }
        }
    }

}
