/*
 * Renders a delivery slot picker as Compose UI: a title row with a close button, then either a
 * loading spinner or a scrollable list of section headers and selectable slot rows followed by a
 * full-width submit button. ValmeTiaScreen picks the branch from the screen state type and hands
 * the loaded items to ValmeTiaContent, which sends each item to a header or slot composable. No
 * selection is stored here; each row reads isSelected and isEnabled from its item and reports taps
 * through doOnSelection. A tap therefore shows only after the caller supplies a new state with
 * updated items.
 */
package valmetia.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotHeaderItem
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotItem
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.ValmeTiaItem
import composables.CenteredProgressIndicator as LoadingSpinner
import valmetia.mvi.ValmeTiaScreenState as DeliverySlotPickerState
import valmetia.mvi.EmptyScreenState
import valmetia.mvi.ValmeTiaLoadedState as ListScreenState
import theme.VallarelThemeTokens

/**
 * Expects screenState to be either EmptyScreenState or ListScreenState, because any other type
 * fails the cast below at runtime. The three callbacks are passed straight through, so their
 * effects rest entirely with the caller.
 */
@Composable
internal fun ValmeTiaScreen(
    screenState: DeliverySlotPickerState,
    modifier: Modifier = Modifier,
    doOnSelection: (DeliverySlotItem) -> Unit,
    doOnSubmit: () -> Unit,
    doOnClose: () -> Unit,
) {
    // wrapContentHeight lets the panel shrink to its content instead of filling the height the
    // caller gives it, which matters when only the spinner or a few slots are shown.
    Column(
        modifier =
            modifier
                .background(VallarelThemeTokens.colors.surface.primary)
                .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = VallarelThemeTokens.spacing.large,
                        top = VallarelThemeTokens.spacing.large,
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the title take all width left over after the close button, so the
            // button stays pinned to the end even with a long translated title.
            Text(
                text = stringResource(R.string.delivery_slot_picker_title),
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.headline.large.toTextStyle(),
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = { doOnClose() }) {
                // "Close" is the icon's content description, the text accessibility services read
                // for this button.
                Icon(
                    painter =
                        painterResource(
                            R.drawable.ic_bottomsheet_close,
                        ),
                    "Close",
                )
            }
        }
        // While loading, only the spinner is shown below the title row
        if (screenState is EmptyScreenState) {
            LoadingSpinner(modifier = Modifier.heightIn(max = 100.dp))
            // Column is inline, so this return leaves ValmeTiaScreen itself and nothing further is
            // composed for this state.
            return
        }
        val items = (screenState as ListScreenState).items
        // The caller's modifier applies to the outer Column only; the LazyColumn gets a plain one.
        ValmeTiaContent(items, modifier = Modifier, doOnSelection = doOnSelection, doOnSubmit = doOnSubmit)
    }
}

@Composable
private fun ColumnScope.ValmeTiaContent(
    list: List<ValmeTiaItem>,
    modifier: Modifier = Modifier,
    doOnSelection: (DeliverySlotItem) -> Unit,
    doOnSubmit: () -> Unit,
) {
    // weight(1f, fill = false) caps the list at the height left in the Column but lets it stay
    // shorter when the items need less, so the submit button below is never pushed out of view.
    // The nested scroll interop connection lets the list's scrolling work with a View-based nested
    // scrolling parent.
    LazyColumn(
        modifier =
            modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .weight(1f, fill = false),
    ) {
        items(list) { item ->
            val itemSpacing = VallarelThemeTokens.spacing.small + VallarelThemeTokens.spacing.xSmall
            // This when is a statement with no else branch, so an item of any other ValmeTiaItem
            // type produces no UI.
            when (item) {
                is DeliverySlotHeaderItem -> {
                    DeliverySlotHeaderUiItem(
                        item,
                        modifier =
                            Modifier
                                .padding(
                                    top = VallarelThemeTokens.spacing.medium,
                                    bottom = itemSpacing,
                                ),
                    )
                }
                is DeliverySlotItem -> {
                    // This padding is applied before the row's clip, background and selectable, so
                    // it acts as an outer margin: the coloured shape and the tap area both exclude
                    // it.
                    DeliverySlotSelectableUiItem(
                        item,
                        doOnSelection = doOnSelection,
                        modifier =
                            Modifier
                                .padding(
                                    start = VallarelThemeTokens.spacing.large,
                                    top = itemSpacing,
                                    end = VallarelThemeTokens.spacing.large,
                                ),
                    )
                }
            }
        }
    }
    // Emitted after the LazyColumn in the same ColumnScope, so the button always sits below the
    // list inside the outer Column. Clicks go straight to doOnSubmit.
    Button(
        onClick = doOnSubmit,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = VallarelThemeTokens.spacing.large,
                    vertical = VallarelThemeTokens.spacing.medium,
                ),
        shape = VallarelThemeTokens.shapes.button,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = VallarelThemeTokens.colors.surface.accent.strong,
                contentColor = VallarelThemeTokens.colors.content.onAccent,
            ),
    ) {
        // The submit button always shows a loading spinner instead of a label, whatever the
        // selection state.
        // Bounded as the loading one is: the spinner fills what it is given, and the list above got no height.
        LoadingSpinner(modifier = Modifier.width(48.dp).heightIn(max = 48.dp))
    }
}

@Composable
private fun DeliverySlotHeaderUiItem(
    item: DeliverySlotHeaderItem,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding is chained after the caller's vertical padding, so headers line up
    // with the start margin used by the slot rows.
    Text(
        text = item.label.value,
        color = VallarelThemeTokens.colors.content.text.primary,
        modifier =
            modifier.padding(
                horizontal = VallarelThemeTokens.spacing.large,
            ),
        style = VallarelThemeTokens.typography.headline.small.toTextStyle(),
    )
}

@Composable
private fun DeliverySlotSelectableUiItem(
    item: DeliverySlotItem,
    doOnSelection: (DeliverySlotItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One remembered source per composed row keeps press and ripple state stable across
    // recompositions of that row.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here: clip comes before background and selectable, so both the fill
    // and the ripple keep the rounded shape. The padding after selectable sits inside the tap
    // area, so the whole visible row responds.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(VallarelThemeTokens.shapes.selectable)
                .background(VallarelThemeTokens.colors.surface.secondary)
                .selectable(
                    selected = item.isSelected,
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    enabled = item.isEnabled && !item.isSelected,
                    role = Role.Switch,
                ) { doOnSelection(item) }
                .padding(
                    horizontal = VallarelThemeTokens.spacing.large,
                    vertical = VallarelThemeTokens.spacing.regular,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(vertical = VallarelThemeTokens.spacing.xSmall)
                    .alpha(
                        if (item.isEnabled) {
                            1f
                        } else {
                            0.75f
                        },
                    ),
        ) {
            Text(
                text = item.label.value,
                color =
                    if (item.isEnabled) {
                        VallarelThemeTokens.colors.content.text.regular
                    } else {
                        VallarelThemeTokens.colors.content.text.secondary
                    },
                style = VallarelThemeTokens.typography.label.large.regular,
            )
            // With no shipping cost label the row shows only the slot label and is shorter by one
            // line.
            item.shippingCostLabel?.let {
                Text(
                    modifier =
                        Modifier.padding(
                            top = VallarelThemeTokens.spacing.xSmall,
                        ),
                    text = it.value,
                    color = VallarelThemeTokens.colors.content.text.secondary,
                    style = VallarelThemeTokens.typography.body.small.style,
                )
            }
        }
        // onCheckedChange is null, so the checkbox handles no clicks itself and only shows
        // item.isSelected. Taps reach the row's selectable modifier instead. The three colours
        // fill the checked, unchecked and checkmark positions in that order.
        Checkbox(
            checked = item.isSelected,
            onCheckedChange = null,
            enabled = item.isEnabled,
            colors =
                CheckboxDefaults.colors(
                    VallarelThemeTokens.colors.selection.active,
                    VallarelThemeTokens.colors.selection.states.inactive,
                    VallarelThemeTokens.colors.selection.states.checkmark,
                ),
        )
    }
}
