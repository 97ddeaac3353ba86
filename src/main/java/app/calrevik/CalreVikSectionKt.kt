/*
 * Shows a section of purchasable items as a horizontally scrolling row, optionally collapsible
 * behind a title with a rotating chevron. CalreVikSection reads the loading flag and the
 * per-section expansion state from the view model and hands each item to CalreVikItem.
 * CalreVikItem holds a local quantity and places the main content, a stepper and a replace button.
 * BuyableItemMainContent lays out the checkbox, image, texts, badges and themed buttons, and
 * CountStepper draws the minus, quantity and plus controls. Quantity changes travel upward through
 * onQuantityChanged, and the section-level wrapper adds the item id before calling the caller.
 */
package app.calrevik

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import badges.Badge
import badges.BadgeAttributes
import app.ui.checkbox.CheckMark
import app.ui.checkbox.MarkState
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPrimary as OutlinedButton
import imageloading.RemoteImage as NetworkImage
import app.account.dashboard.showItemsPreview as ItemsPreviewWithCounter
import modifiers.safeClickable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import theme.VallarelTheme
import ui.themedbutton.UiThemedButton
import app.calrevik.ExpansionViewModel as CalreVikViewModel
import garnebex.UiGarneBex
import app.ui.item.CalreVikUiItem
import app.ui.item.BuyableSectionUiItem

@Composable
fun CalreVikSection(
    sectionUiItem: BuyableSectionUiItem,
    viewModel: CalreVikViewModel,
    onQuantityChanged: (Long, Int) -> Unit,
    onReplaceItem: (Long) -> Unit,
    onAction: (Action) -> Unit,
) {
    // Collected as Compose state, so every emission of viewModel.visible recomposes the section.
    // The value then gates the expansion toggle, the checkbox and the stepper further down.
    val isLoading by viewModel.visible.collectAsState()
    // A section with no entry in expansionStates counts as expanded. State is keyed by section id
    // in the view model rather than held locally, so it outlives recomposition of this composable.
    val isExpanded = viewModel.expansionStates[sectionUiItem.id] ?: true
    Column(
        modifier =
            Modifier
                .padding(vertical = VallarelTheme.spacing.small)
                .background(VallarelTheme.colors.background.surface.secondary)
                .fillMaxWidth()
                .padding(horizontal = VallarelTheme.spacing.medium),
    ) {
        // Only expandable sections get a header. The item row below still depends on isExpanded,
        // so a non-expandable section shows its items only while its stored state is absent or
        // true.
        if (sectionUiItem.isExpandable) {
            ExpansionInfo(
                isExpanded = isExpanded,
                title = sectionUiItem.title,
                onToggle = {
                    // Expansion can't change while the list is loading
                    if (!isLoading) {
                        // Writes the negation of the value read in this composition. Two taps
                        // between recompositions would therefore both send the same target value.
                        viewModel.setExpanded(sectionUiItem.id, !isExpanded)
                    }
                },
                modifier = Modifier.padding(start = VallarelTheme.spacing.medium),
            )
        }
        if (isExpanded) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.medium),
            ) {
                // Each item gets its own quantity lambda that captures item.id. The caller's
                // onQuantityChanged therefore receives (id, quantity) while CalreVikItem only
                // deals with the quantity.
                items(sectionUiItem.items) { item ->
                    CalreVikItem(
                        item = item,
                        viewModel = viewModel,
                        isLoading = isLoading,
                        onQuantityChanged = { updatedQuantity ->
                            onQuantityChanged.invoke(item.id, updatedQuantity)
                        },
                        onDeleteItem = onReplaceItem,
                        onAction = onAction,
                        modifier =
                            Modifier.then(
                                if (sectionUiItem.fillsWidth) {
                                    // fillParentMaxWidth sizes against the LazyRow viewport, not
                                    // the content, so each item takes the full visible width.
                                    Modifier.fillParentMaxWidth()
                                } else {
                                    // Items take 80% of the viewport width; for example, a 400dp
                                    // row gives 320dp items, which leaves part of the next item
                                    // visible.
                                    Modifier.fillParentMaxWidth(0.8f)
                                },
                            ),
                    )
                }
            }
        }
    }
}

@Composable
private fun CalreVikItem(
    item: CalreVikUiItem,
    viewModel: CalreVikViewModel,
    isLoading: Boolean,
    onQuantityChanged: (Int) -> Unit,
    onDeleteItem: (Long) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the item id and the upstream quantity. When quantityInfo.current changes, for
    // example from 2 to 3 after an update, the local value resets to it. Otherwise it keeps values
    // set by the stepper across recompositions and saved-state restoration.
    var quantity by rememberSaveable(item.id, item.quantityInfo.current) {
        mutableIntStateOf(item.quantityInfo.current)
    }
    val isPlusDisabled by remember(item.id, item.quantityInfo.current) {
        // derivedStateOf re-reads quantity, so the plus state updates on each step without
        // rebuilding this object. It shares the quantity state's keys, so after a reset it
        // observes the new state instance.
        derivedStateOf { viewModel.isAtMax(quantity, item.quantityInfo.max) }
    }
    val isMinusDisabled by remember(item.id, item.quantityInfo.current) {
        // The lower bound passed to isAtMin is fixed at 0, independent of any per-item data.
        derivedStateOf { viewModel.isAtMin(quantity, 0) }
    }
    Column(
        modifier =
            modifier
                .clickable(enabled = item.action != null) {
                    // The whole card is clickable only when the item carries an action, so cards
                    // without one swallow no taps.
                    item.action?.let { onAction(it) }
                }
                .padding(vertical = VallarelTheme.spacing.large)
                .then(
                    if (item.isHighlighted) {
                        // The padding comes after the border in the chain, so it insets the
                        // content inside the border instead of around it.
                        Modifier
                            .border(
                                CalreVikDimensions.borderWidth,
                                VallarelTheme.colors.foreground.neutral.subtle,
                                VallarelTheme.shapes.medium,
                            )
                            .padding(VallarelTheme.spacing.large)
                    } else {
                        Modifier
                    },
                ),
    ) {
        BuyableItemMainContent(
            item = item,
            viewModel = viewModel,
            quantity = quantity,
            isLoading = isLoading,
            onQuantityChanged = onQuantityChanged,
            onAction = onAction,
        )
        // Each stepper callback writes the new local quantity before reporting it. The displayed
        // value changes at once without waiting for quantityInfo.current to come back from
        // upstream.
        if (item.hasStepper) {
            Spacer(modifier = Modifier.height(VallarelTheme.spacing.medium))
            CountStepper(
                quantity =
                    viewModel.formatQuantity(
                        quantity,
                        item.quantityInfo.packageSize,
                        item.quantityInfo.unit,
                    ),
                isLoading = isLoading,
                onMinus = {
                    quantity = viewModel.previousQuantity(quantity)
                    onQuantityChanged(quantity)
                },
                onPlus = {
                    quantity = viewModel.nextQuantity(quantity, item.quantityInfo.max)
                    onQuantityChanged(quantity)
                },
                modifier = Modifier.align(Alignment.End),
                isPlusDisabled = isPlusDisabled,
                isMinusDisabled = isMinusDisabled,
            )
        }
        // The replace button reports the item id through onDeleteItem, which the section wires to
        // its onReplaceItem callback.
        if (item.hasReplaceButton) {
            Spacer(modifier = Modifier.height(VallarelTheme.spacing.medium))
            OutlinedButton(
                text = item.replaceButtonText,
                onClick = { onDeleteItem(item.id) },
                modifier =
                    Modifier
                        .padding(start = item.replaceButtonStartPadding())
                        .align(Alignment.Start)
                        .widthIn(min = CalreVikDimensions.replaceButtonMinWidth),
                size = ButtonSize.Small,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BuyableItemMainContent(
    item: CalreVikUiItem,
    viewModel: CalreVikViewModel,
    quantity: Int,
    isLoading: Boolean,
    onQuantityChanged: (Int) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The initial selection is computed from viewModel.canDecrement(quantity) and rebuilt whenever
    // quantity changes. A stepper change therefore re-syncs the checkbox with the current
    // quantity.
    var isSelected by rememberSaveable(item.id, quantity) {
        mutableStateOf(viewModel.canDecrement(quantity))
    }
    Row(
        modifier = modifier.widthIn(min = CalreVikDimensions.contentMinWidth),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (item.hasCheckbox) {
            CheckMark(
                checked = isSelected,
                modifier = Modifier.size(CalreVikDimensions.checkboxSize),
                markState =
                    MarkState.Checkable { checked ->
                        // Selection can't change while the list is loading
                        if (!isLoading) {
                            // This sets only the local selection and reports the quantity from
                            // quantityIfChecked using the default quantity. CalreVikItem's
                            // quantity is not written here, so the stepper text changes only after
                            // a new quantityInfo.current arrives.
                            isSelected = checked
                            onQuantityChanged(
                                viewModel.quantityIfChecked(item.quantityInfo.defaultQuantity, checked),
                            )
                        }
                    },
                enabled = item.isCheckboxEnabled,
            )
            Spacer(modifier = Modifier.size(VallarelTheme.spacing.large))
        }
        Box(modifier = Modifier) {
            // The badge is composed before the image, yet zIndex(Float.MAX_VALUE) draws it on top
            // of the image inside the Box.
            item.imageBadge?.let { badge ->
                Badge(
                    badge,
                    Modifier
                        .padding(VallarelTheme.spacing.extraSmall)
                        .zIndex(Float.MAX_VALUE),
                    BadgeAttributes.create(
                        startPadding = 0.dp,
                        topPadding = 0.dp,
                        endPadding = 0.dp,
                        topEndRadius = 0.dp,
                        bottomStartRadius = 0.dp,
                    ),
                )
            }
            // The URL variant follows the system dark theme, and unavailable items draw at half
            // alpha. Clip runs before background so the colored area takes the rounded shape, and
            // padding comes last to inset the image within that area.
            NetworkImage(
                item.image.forTheme(isSystemInDarkTheme()).url,
                "",
                Modifier
                    .alpha(if (item.isAvailable) 1.0f else 0.5f)
                    .size(item.imageSize)
                    .clip(VallarelTheme.shapes.medium)
                    .background(item.imageBackgroundColor)
                    .padding(item.imagePadding()),
                contentScale = ContentScale.Inside,
            )
        }
        Spacer(modifier = Modifier.size(VallarelTheme.spacing.large))
        // Weight 1 gives this text column all the width left between the image and the right-hand
        // column.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.small),
        ) {
            // With at most two badges per row and two rows, no more than four badges appear; for
            // example, with five badges, the fifth is not laid out.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.small),
                verticalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.small),
                maxItemsInEachRow = 2,
                maxLines = 2,
            ) {
                for (badge in item.badges) {
                    Badge(badge)
                }
            }
            // The title is capped in width and trimmed to two lines with an ellipsis, so long
            // names don't push the right-hand column away.
            Text(
                text = item.title,
                modifier = Modifier.widthIn(max = CalreVikDimensions.titleMaxWidth),
                color = item.titleColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = item.titleStyle(),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (item.hasSubtitle) {
                    Text(
                        text = item.subtitle,
                        color = VallarelTheme.colors.text.neutral.primary,
                        style = item.subtitleStyle(),
                    )
                }
                if (item.hasPrice) {
                    // The spacer appears only alongside the price, so a price without a subtitle
                    // still gets the small leading gap.
                    Spacer(modifier = Modifier.size(VallarelTheme.spacing.extraSmall))
                    Text(
                        text = item.price(),
                        color = VallarelTheme.colors.text.neutral.primary,
                        style = item.priceStyle(),
                    )
                }
                if (item.hasSeparator) {
                    // A small filled circle drawn as a Spacer background, with horizontal padding
                    // to separate it from the neighbouring texts.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(horizontal = VallarelTheme.spacing.extraSmall)
                                .size(CalreVikDimensions.separatorDotSize)
                                .background(VallarelTheme.colors.border.neutral.subtle, CircleShape),
                    )
                }
                if (item.hasSecondaryInfo) {
                    Text(
                        text = item.secondaryInfo,
                        color = VallarelTheme.colors.text.neutral.tertiary,
                        style = item.secondaryInfoStyle(),
                    )
                }
            }
            item.note?.let { text ->
                UiGarneBex(text, VallarelTheme.typography.caption.medium.regular)
            }
            item.itemsPreview?.let { preview ->
                ItemsPreviewWithCounter(preview, Modifier.fillMaxWidth())
            }
            item.bottomBadge?.let { badge ->
                Badge(badge)
            }
        }
        Spacer(modifier = Modifier.size(VallarelTheme.spacing.large))
        // This column is pinned to the top of the row regardless of the row's vertical centering,
        // and it stacks the label above the buttons aligned to the end edge.
        Column(
            modifier = Modifier.align(Alignment.Top),
            verticalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.large),
            horizontalAlignment = Alignment.End,
        ) {
            if (item.hasLabel) {
                Text(
                    text = item.label,
                    color = VallarelTheme.colors.text.neutral.primary,
                    style = VallarelTheme.typography.title.small.bold,
                )
            }
            if (item.buttons.isNotEmpty()) {
                for (button in item.buttons) {
                    // A click forwards the action only when the button state is
                    // ThemedButtonState.Enabled; any other state makes the click do nothing.
                    UiThemedButton(
                        button,
                        {
                            (button.state as? ThemedButtonState.Enabled)?.let { enabled ->
                                onAction(enabled.action)
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun ExpansionInfo(
    isExpanded: Boolean,
    title: String,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The chevron animates between 0 and 180 degrees, so the down-pointing icon points up while
    // the section is expanded.
    val rotation by animateFloatAsState(if (isExpanded) 180f else 0f, label = "")
    Row(
        modifier = modifier.safeClickable(null, onClick = { onToggle(!isExpanded) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = VallarelTheme.colors.text.neutral.secondary,
            style = VallarelTheme.typography.title.small.bold,
        )
        Spacer(modifier = Modifier.width(VallarelTheme.spacing.small))
        Icon(
            painter = painterResource(id = R.drawable.icn_chevron_down),
            contentDescription = null,
            modifier =
                Modifier
                    .size(CalreVikDimensions.chevronSize)
                    .rotate(rotation),
            tint = VallarelTheme.colors.text.neutral.secondary,
        )
    }
    // A collapsed section has no item row below the header, so this spacer supplies the bottom
    // gap.
    if (!isExpanded) {
        Spacer(modifier = Modifier.height(VallarelTheme.spacing.large))
    }
}

@Composable
private fun CountStepper(
    quantity: String,
    isLoading: Boolean,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
    modifier: Modifier = Modifier,
    isPlusDisabled: Boolean = true,
    isMinusDisabled: Boolean = true,
) {
    // One interaction source is remembered for both icons. With indication set to null, neither
    // icon shows a press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.widthIn(min = CalreVikDimensions.stepperMinWidth),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus is clickable only when it is not disabled and nothing is loading. The tint follows
        // isMinusDisabled alone, so during loading the icon keeps its normal color but ignores
        // taps.
        Icon(
            painter = painterResource(id = R.drawable.ic_cart_minus),
            contentDescription = "",
            modifier =
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !isMinusDisabled && !isLoading,
                    onClick = onMinus,
                ),
            tint =
                if (isMinusDisabled) {
                    VallarelTheme.colors.foreground.neutral.disabled
                } else {
                    VallarelTheme.colors.foreground.neutral.primary
                },
        )
        // The quantity arrives already formatted by viewModel.formatQuantity from the count,
        // package size and unit, so this composable never sees the raw number.
        Text(
            text = quantity,
            color = VallarelTheme.colors.text.neutral.primary,
            style = VallarelTheme.typography.body.medium.emphasized,
        )
        // Plus follows the same rules as minus. Both disabled flags default to true, so a caller
        // that omits them gets a stepper with both buttons inert.
        Icon(
            painter = painterResource(id = R.drawable.ic_cart_plus),
            contentDescription = "",
            modifier =
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !isPlusDisabled && !isLoading,
                    onClick = onPlus,
                ),
            tint =
                if (isPlusDisabled) {
                    VallarelTheme.colors.foreground.neutral.disabled
                } else {
                    VallarelTheme.colors.foreground.neutral.primary
                },
        )
    }
}
