/*
 * Renders a consent screen from a `State` value: a centered loader for `Hidden`, an error text for
 * `ErrorState`, or, for `ShowingConsent`, a consent list plus an optional bottom sheet built from
 * `innerConsent`. Data flows down from the state and user input flows back up only as `Action2`
 * values passed to `onAction`: `ConsentSelected`, `OpenUrl`, `Confirm` and `Cancel`. The main list
 * and the sheet share `ConsentItems`, `ConsentItem` and `SelectionRadio`. None of these
 * composables stores selection itself; each radio's checked state is recomputed from
 * `selectedCode` and `viewType` by `isConsentSelected` on every recomposition.
 */
package videoupload.consent.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import designsystem.kit.components2.FilledPrimaryMediumButton
import gr.vallarel.designsystem.components.buttons.ButtonState
import theme.AppTheme
import consent.state.Action2
import consent.state.ErrorState
import consent.state.ShowingConsent
import consent.state.State
import consent.state.Confirm
import consent.state.Cancel
import consent.state.Hidden
import consent.state.OpenUrl
import consent.state.ConsentSelected
import consentmodel.ConsentItemUi
import consentmodel.ConsentItemData
import dalsatro.ConsentSource
import composables.HtmlText
import kotlinx.coroutines.launch

/**
 * Main consent screen composable
 *
 * @param state Current state of the consent screen
 * @param onAction Callback function to handle consent actions
 */
@Composable
fun UserVideoUploadConsentUI(
    state: State,
    onAction: (Action2) -> Unit
) {
    // The transparent surface lets whatever lies behind this screen show through in all three
    // states.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent // Use transparent color
    ) {
        when (state) {
            is ShowingConsent -> {
                // The same `selectedCode` is passed to both the main list and the sheet, so a
                // selection made in one is reflected in the other once the caller updates the
                // state.
                val consent = state.consent
                val viewType = state.viewType

                // Main sheet content
                Consent(
                    consent = consent,
                    selectedCode = state.selectedCode,
                    viewType = viewType,
                    onAction = onAction
                )

                // Only render the modal if needed (when value is true)
                ConsentOptionsModal(
                    consent = state.innerConsent,
                    viewType = state.viewType,
                    modalVisible = state.modalVisible,
                    saveEnabled = state.saveEnabled,
                    selectedCode = state.selectedCode,
                    onAction = onAction
                )
            }
            is Hidden -> {
                // Centered loader
                Box(
                    modifier = Modifier.background(Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    // The loader's size comes from a dimension resource, while its padding and
                    // color come from the theme.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(AppTheme.spacing.lg)
                            .size(dimensionResource(R.dimen.loader_size)),
                        color = AppTheme.colors.status.loading.indicator
                    )
                }
            }
            is ErrorState -> {
                // Falls back to the generic error text when the message is blank
                Text(
                    text = state.message.takeUnless { it.isBlank() } ?: stringResource(R.string.error_generic),
                    modifier = Modifier.padding(AppTheme.spacing.md)
                )
            }
        }
    }
}

/**
 * Shows the inner consent in a modal bottom sheet. If `consent` is null, nothing is composed and
 * no show effect is launched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ConsentOptionsModal(
    consent: ConsentItemUi?,
    viewType: ConsentSource,
    modalVisible: Boolean,
    saveEnabled: Boolean,
    selectedCode: String,
    onAction: (Action2) -> Unit
) {
    consent?.let { consentItemUi ->
        val sheetState = rememberModalBottomSheetState()

        // Render the sheet only while it is visible
        if (sheetState.isVisible) {
            // Dismissing the sheet by swipe or scrim tap only dispatches `Cancel`; the caller's
            // new state decides what happens next.
            ModalBottomSheet(
                onDismissRequest = { onAction(Cancel) },
                sheetState = sheetState
            ) {
                ModalContent(
                    consent = consentItemUi,
                    selectedCode = selectedCode,
                    viewType = viewType,
                    saveEnabled = saveEnabled,
                    onAction = onAction,
                    sheetState = sheetState
                )
            }
        }

        // Handle the modalVisible parameter to control when this should be visible
        if (modalVisible) {
            // Trigger the effect to show the modal
            LaunchedEffect("k1") {
                // `show()` suspends until the sheet's animation finishes. The constant key means
                // the effect runs once while `modalVisible` stays true. It runs again only after
                // `modalVisible` becomes false and then true, because the effect leaves and
                // re-enters composition.
                sheetState.show()
            }
        }
    }
}

/**
 * Sheet body: a title, the consent items and an Apply button that is disabled unless `saveEnabled`
 * is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ModalContent(
    consent: ConsentItemUi,
    selectedCode: String,
    viewType: ConsentSource,
    saveEnabled: Boolean,
    onAction: (Action2) -> Unit,
    sheetState: SheetState
) {
    // This scope is tied to the sheet content's composition, so the hide animation launched from
    // the click handler is cancelled if the content leaves composition.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier) {
        // Title
        Text(
            text = consent.title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.heading.medium.bold
        )

        // Items
        ConsentItems(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.md),
            consent = consent,
            selectedCode = selectedCode,
            viewType = viewType,
            onAction = onAction
        )

        // Apply button
        FilledPrimaryMediumButton(
            text = stringResource(R.string.apply),
            onButtonClickListener = {
                // Dispatch the Confirm action first
                onAction(Confirm)

                // Hide the sheet
                scope.launch {
                    // `Confirm` has already been dispatched before this starts, so the caller sees
                    // the confirmation before the sheet finishes animating away.
                    sheetState.hide()
                }
            },
            buttonState = if (saveEnabled) ButtonState.Default else ButtonState.Disabled,
            modifier = Modifier
                .padding(AppTheme.spacing.md)
                .padding(bottom = AppTheme.spacing.lg)
        )
    }
}

/**
 * Lays out every item of `consent` in order, passing `radioAtEnd` through unchanged to each row.
 */
@Composable
private fun ConsentItems(
    modifier: Modifier,
    consent: ConsentItemUi,
    selectedCode: String,
    viewType: ConsentSource,
    onAction: (Action2) -> Unit
) {
    Column(modifier = modifier) {
        consent.items.forEachIndexed { index, item ->
            val itemModifier = if (index == consent.items.size - 1) {
                Modifier.padding(vertical = AppTheme.spacing.md)
            } else {
                Modifier.padding(top = AppTheme.spacing.md)
            }

            ConsentItem(
                item = item,
                modifier = itemModifier,
                radioAtEnd = consent.radioAtEnd,
                selectedCode = selectedCode,
                viewType = viewType,
                onAction = onAction
            )
        }
    }
}

/**
 * Main, non-modal consent content. Its header and background depend on `viewType`.
 */
@Composable
private fun Consent(
    consent: ConsentItemUi,
    selectedCode: String,
    viewType: ConsentSource,
    onAction: (Action2) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only show header for the full view
        if (viewType == ConsentSource.FULL) {
            // Title
            Text(
                text = consent.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .background(AppTheme.colors.surface.secondary)
                    .padding(vertical = AppTheme.spacing.md)
                    .padding(horizontal = AppTheme.spacing.md),
                color = AppTheme.colors.content.text.primary,
                style = AppTheme.typography.title.medium.regular
            )
        }

        // The review embed drops the container background, so the items blend into the surrounding
        // screen.
        val itemsBackground = if (viewType == ConsentSource.EMBED_VIDEO_REVIEW) {
            Modifier.background(Color.Transparent)
        } else {
            Modifier.background(AppTheme.colors.surface.container.base)
        }

        // Items
        ConsentItems(
            modifier = itemsBackground
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.md),
            consent = consent,
            selectedCode = selectedCode,
            viewType = viewType,
            onAction = onAction
        )
    }
}

/**
 * One row: a radio button and an HTML text. The radio comes first or last depending on
 * `radioAtEnd`.
 */
@Composable
private fun ConsentItem(
    modifier: Modifier = Modifier,
    item: ConsentItemData,
    radioAtEnd: Boolean,
    selectedCode: String,
    viewType: ConsentSource,
    onAction: (Action2) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text take all the width the radio leaves free, so the radio keeps
        // its fixed 24dp size.
        val weightedModifier = Modifier.weight(1f)

        // The radio goes before the text unless it is placed at the end
        val textModifier = if (!radioAtEnd) {
            SelectionRadio(
                item = item,
                selectedCode = selectedCode,
                viewType = viewType,
                onAction = onAction
            )
            weightedModifier.padding(start = AppTheme.spacing.sm)
        } else {
            weightedModifier.padding(end = AppTheme.spacing.sm)
        }

        // Required items are drawn in the disabled text color, matching their disabled radio.
        val textColor = if (item.isRequired) {
            AppTheme.colors.content.text.disabled
        } else {
            AppTheme.colors.content.text.primary
        }

        // Link taps in the HTML dispatch `OpenUrl`, while taps elsewhere on the text select the
        // item.
        HtmlText(
            textModifier,
            item.text,
            AppTheme.typography.body.small.regular,
            textColor,
            AppTheme.colors.content.accent.primary,
            20,
            onUrlClick = { url ->
                onAction(OpenUrl(url))
            },
            onClick = {
                if (!item.isRequired) {
                    // Tapping the text of a required item does nothing, just as its disabled radio
                    // does.
                    onAction(ConsentSelected(item))
                }
            }
        )

        if (radioAtEnd) {
            SelectionRadio(
                item = item,
                selectedCode = selectedCode,
                viewType = viewType,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun SelectionRadio(
    item: ConsentItemData,
    selectedCode: String,
    viewType: ConsentSource,
    onAction: (Action2) -> Unit
) {
    // The radio only reports clicks. Whether it appears selected depends entirely on the
    // `selectedCode` that comes back in the next state.
    RadioButton(
        selected = isConsentSelected(item, selectedCode, viewType),
        onClick = {
            onAction(
                ConsentSelected(item)
            )
        },
        modifier = Modifier.size(24.dp),
        enabled = !item.isRequired,
        colors = RadioButtonDefaults.colors(
            selectedColor = AppTheme.colors.controls.selection.accent,
            unselectedColor = AppTheme.colors.controls.selection.outline,
            disabledColor = AppTheme.colors.controls.checkbox.disabledLabel
        )
    )
}

/**
 * Decides whether an item's radio shows as selected. Only `FULL` can fall back to the item's own
 * `isChecked` flag.
 */
private fun isConsentSelected(consentItem: ConsentItemData, selectedCode: String, viewType: ConsentSource): Boolean {
    return when (viewType) {
        ConsentSource.FULL -> {
            // Example in `FULL`: with `selectedCode` set to "A", a selectable item with code "A"
            // shows as selected and one with code "B" does not. A non-selectable item, or any item
            // when `selectedCode` is blank, shows its `isChecked` value instead.
            if(!selectedCode.isBlank() && consentItem.isSelectable){
                selectedCode == consentItem.code
            } else{
                consentItem.isChecked
            }
        }
        // In the embedded views only an exact match between `selectedCode` and the item's code
        // counts as selected. `isChecked` is ignored here.
        ConsentSource.EMBED_VIDEO_DETAILS,
        ConsentSource.EMBED_VIDEO_REVIEW -> selectedCode == consentItem.code
    }
}
