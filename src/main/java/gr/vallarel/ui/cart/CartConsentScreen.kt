/*
 * Shows a vertical list of consent checkboxes, each with its text as label. The caller owns the
 * selection state: a tap only reports the row index and the opposite of the row's current
 * selection through onConsentChange, and the box changes once a new uiItems list arrives.
 */
package gr.vallarel.ui.cart

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import gr.vallarel.ui.cart.presentation.CartConsentUIItem
import app.ui.checkbox.CheckboxSize
import checkbox.CheckboxWithLabel
import app.ui.checkbox.MarkState
import androidx.compose.foundation.layout.Arrangement
import theme.VallarelThemeTokens

@Composable
fun CartConsentScreen(
    uiItems: List<CartConsentUIItem>,
    onConsentChange: (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement
            .spacedBy(VallarelThemeTokens.spacing.large)
    ) {
        // The handler ignores the value the checkbox emits and sends the negation of
        // item.isSelected. For example, a selected row at index 2 calls onConsentChange(2, false).
        // It is remembered with the callback, index and item as keys, so it is rebuilt whenever
        // any of these changes.
        itemsIndexed(uiItems) { index, item ->
            val onToggle = remember(onConsentChange, index, item) {
                { _: Boolean -> onConsentChange(index, item.isSelected.not()) }
            }
            CartConsentItem(
                item = item,
                onCheckedChange = onToggle
            )
        }
    }
}

@Composable
private fun CartConsentItem(
    item: CartConsentUIItem,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Selection is read only from item.isSelected, so the checkbox has no state of its own.
    CheckboxWithLabel(
        selected = item.isSelected,
        label = item.text.value,
        size = CheckboxSize.Small,
        markState = MarkState.Checkable(onCheckedChanged = onCheckedChange),
        modifier = modifier
    )
}
