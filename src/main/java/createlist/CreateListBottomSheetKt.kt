/*
 * Renders a bottom sheet for creating a named list with a privacy toggle. The outer composable
 * watches the shared creation state and turns it into a save-button state or a sheet dismissal.
 * The inner content keeps the typed name and the toggle value in local state. Name edits flow out
 * as WriteListName actions. A save tap sends CreateList with the current name, the toggle value
 * and the caller's favorite ids. The save button starts disabled and changes only when the state
 * reports activation or deactivation.
 */
package createlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.GenericBottomSheet
import components.BottomSheetHandle
import designsystem.kit.components2.FilledPrimaryMediumButton
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonState
import app.flags2.CreateListAction
import app.flags2.CreateListState
import shapes.topRounded
import theme.AppTheme
import ui.toggle.ToggleState
import ui.toggle.ToggleSwitch

/**
 * Sheet body. The name and toggle live in remembered state, so they survive recomposition but
 * reset when this composable leaves the composition. Whether the save button is enabled comes only
 * from the buttonState parameter, not from the name checks here.
 */
@Composable
fun CreateListBottomSheetContent(
    modifier: Modifier = Modifier,
    buttonState: ButtonState,
    onNameChangeListener: (text: String) -> Unit,
    onSaveButtonClickListener: (listName: String, isPublic: Boolean) -> Unit
) {
    // Source of both the character counter and the name passed on save; starts empty.
    var listName: String by remember {
        mutableStateOf("")
    }
    // Toggle value, starting false, passed as the second argument of the save callback.
    var isPrivacyEnabled: Boolean by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.background.surface.primary,
                topRounded(AppTheme.shapes.sheet)
            )
    ) {
        BottomSheetHandle()
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        Text(
            stringResource(id = R.string.favorite_list_create_new_list_name),
            color = AppTheme.colors.text.neutral.primary,
            style = AppTheme.typography.label.medium.bold
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.small))
        TextField(
            value = listName,
            onValueChange = {
                // Only names up to 60 characters are kept; every change is still reported.
                if (it.length <= 60) {
                    // The field shows listName, so a rejected edit leaves the visible text
                    // unchanged. For example, pasting 61 characters keeps the old text on screen,
                    // yet onNameChangeListener still receives the 61-character string.
                    listName = it
                }
                onNameChangeListener(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(CreateListDimens.textFieldHeight)
                .border(1.dp, AppTheme.colors.border.neutral.subtle, AppTheme.shapes.field),
            textStyle = AppTheme.typography.body.medium.regular,
            placeholder = CreateListComposables.privacyNameHintLambda,
            shape = AppTheme.shapes.field,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.text.neutral.strong,
                backgroundColor = AppTheme.colors.background.surface.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // Counts the kept name, so it reads at most "60/60"; a 12-character name shows "12/60".
        Text(
            listName.length.toString() + "/60",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.neutral.secondary,
            textAlign = TextAlign.End,
            style = AppTheme.typography.caption.small.semiBold
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.favorite_list_create_new_list_privacy_hint),
                color = AppTheme.colors.text.neutral.primary,
                style = AppTheme.typography.label.medium.bold
            )
            // The switch is driven by isPrivacyEnabled, so the callback must write it back or the
            // switch would not move.
            ToggleSwitch(
                checked = isPrivacyEnabled,
                toggleState = ToggleState.Checkable(
                    onCheckedChanged = {
                        isPrivacyEnabled = it
                    }
                )
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.spacing.xSmall))
        Text(
            stringResource(id = R.string.favorite_list_create_new_list_privacy_desc),
            color = AppTheme.colors.text.neutral.secondary,
            style = AppTheme.typography.paragraph.large.regular
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        // Sends the name and toggle as they are at click time; the button's look and state come
        // from buttonState.
        FilledPrimaryMediumButton(
            text = stringResource(id = R.string.favorite_list_create_new_list_privacy_save),
            buttonState = buttonState,
            onButtonClickListener = {
                onSaveButtonClickListener(listName, isPrivacyEnabled)
            }
        )
    }
}

/**
 * Connects the sheet content to the caller's state and action handler. The favorite ids are
 * bundled into the create action here.
 */
@Composable
fun CreateListBottomSheet(
    state: State<CreateListState>,
    favoriteIds: List<String>,
    onAction: (CreateListAction) -> Unit,
    onDismissSheetEvent: () -> Unit
) {
    // Held as a MutableState so the effect below can change it. It starts Disabled until the state
    // reports SaveButtonActivated.
    var buttonState: MutableState<ButtonState> = remember {
        mutableStateOf(ButtonState.Disabled)
    }
    // Keyed on state.value, so it runs again only when a different state value arrives. The three
    // checks are independent. CreationSuccess dismisses the sheet without touching the button, and
    // any other state leaves the button as it was.
    LaunchedEffect(key1 = state.value) {
        if (state.value is CreateListState.CreationSuccess) {
            onDismissSheetEvent()
        }
        if (state.value is CreateListState.SaveButtonActivated) {
            buttonState.value = ButtonState.Default
        }
        if (state.value is CreateListState.SaveButtonDeActivated) {
            buttonState.value = ButtonState.Disabled
        }
    }
    // Name edits become WriteListName actions. A save becomes CreateList with the favoriteIds from
    // this composition.
    GenericBottomSheet(
        header = CreateListComposables.titleLambda,
        body = {
            CreateListBottomSheetContent(
                modifier = Modifier.padding(
                    AppTheme.spacing.medium
                ),
                buttonState = buttonState.value,
                onNameChangeListener = { name: String ->
                    onAction(CreateListAction.WriteListName(name))
                },
                onSaveButtonClickListener = { listName: String, isPublic: Boolean ->
                    onAction(CreateListAction.CreateList(listName, isPublic, favoriteIds))
                }
            )
        }
    )
}
