/*
 * Shows a short-video options bottom sheet: a fixed header, then a body chosen by the concrete
 * type of VellaNixState, which is either a menu of options, a list of flag reasons with a submit
 * button, or a progress spinner. No click changes anything on screen by itself. Each one becomes a
 * VellaNixAction passed to onAction, and the caller must supply a new state to switch views or
 * move the radio selection. The chosen reason is worked out by comparing each item with the
 * state's selectedReason.
 */
package app.video.options

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.bottomsheet.BottomSheetHeader
import com.niobiumlabs.android.apps.vallarel.R
import optionsmodel.FlagReasonItem
import optionsmodel.FlagReasonList
import optionsmodel.MenuOption
import optionsmodel.OptionsMenu
import l40.VellaNixAction
import optionsstate.ShortVideoOptionsLoadingModalState
import optionsstate.ShortVideoOptionsLoadingState
import optionsstate.ShortVideoOptionsModalState
import l40.VellaNixState
import shapes.topRounded
import theme.VallarelThemeTokens

@Composable
fun VellaNixModal(
    state: VellaNixState,
    onAction: (VellaNixAction) -> Unit
) {
    // The clip comes before the background so the surface colour is cut to the rounded top
    // corners. The nested scroll interop connection lets this content take part in scrolling with
    // a View-based parent that hosts it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(topRounded(VallarelThemeTokens.shapes.rounded))
            .background(VallarelThemeTokens.colors.background.surface.primary)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title comes from state.titleRes in every state. Dismissing the header always sends
        // Close, whatever body is showing.
        BottomSheetHeader(
            text = stringResource(state.titleRes),
            onDismiss = { onAction(VellaNixAction.Close) }
        )
        modalContent(state = state, onAction = onAction)
    }
}

@Composable
private fun modalContent(
    state: VellaNixState,
    onAction: (VellaNixAction) -> Unit
) {
    // Each state subtype maps to one body, and the header above stays the same.
    when (state) {
        is ShortVideoOptionsLoadingState -> {
            // state.title is not shown here. It is only carried into each option's click action.
            initialMenuContent(state.menu, state.title, onAction)
        }
        is ShortVideoOptionsModalState -> {
            // messageRes is shown as critical-coloured text below the reasons, and only when it is
            // non-null.
            flagReasonsMenuContent(state.reasons, state.messageRes, state.selectedReason, onAction)
        }
        is ShortVideoOptionsLoadingModalState -> {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(VallarelThemeTokens.spacing.large)
                    .size(dimensionResource(R.dimen.loader_size)),
                color = VallarelThemeTokens.colors.brand.accent
            )
        }
    }
}

@Composable
private fun initialMenuContent(
    menu: OptionsMenu,
    title: String,
    onAction: (VellaNixAction) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isLast is true only where the index equals lastIndex. With three options, lastIndex is
        // 2, so only the third item leaves out its divider. An empty list draws an empty column.
        menu.options.forEachIndexed { index, option ->
            menuOptionItem(
                option,
                title,
                index == menu.options.lastIndex,
                onAction
            )
        }
    }
}

@Composable
private fun menuOptionItem(
    option: MenuOption,
    title: String,
    isLast: Boolean,
    onAction: (VellaNixAction) -> Unit
) {
    // Both the string and the vector are resolved from resource ids during composition, so each
    // MenuOption must carry valid titleRes and icon ids.
    val optionText: String = stringResource(option.titleRes)
    val optionIcon = ImageVector.vectorResource(id = option.icon)

    optionItem(
        text = optionText,
        icon = optionIcon,
        isLast = isLast,
        onClick = { onAction(VellaNixAction.MenuOptionClick(option, title)) }
    )
}

@Composable
private fun flagReasonsMenuContent(
    list: FlagReasonList,
    title: Int?,
    selected: FlagReasonItem?,
    onAction: (VellaNixAction) -> Unit
) {
    Column(
        modifier = Modifier.padding(VallarelThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selected reason is found with ==. A null selected means no radio button is checked,
        // and two equal reasons would both show as checked.
        list.reasons.forEach { reason ->
            flagReason(
                reason = reason,
                isSelected = reason == selected,
                onAction = onAction
            )
        }
        // The lambda parameter shadows the outer title, and inside it the value is already known
        // to be non-null.
        title?.let { title ->
            Text(
                text = stringResource(title),
                style = VallarelThemeTokens.typography.body.medium.bold,
                color = VallarelThemeTokens.colors.text.critical.primary,
            )
        }
        // The button has no enabled condition, so ShortVideoReportSubmit is sent even when no
        // reason is selected. The receiver of the action has to handle that case.
        Button(
            modifier = Modifier
                .padding(vertical = VallarelThemeTokens.spacing.medium)
                .fillMaxWidth()
                .height(ShortVideoDimens.buttonHeight),
            border = BorderStroke(
                VallarelThemeTokens.shapes.borders.thin,
                VallarelThemeTokens.colors.brand.outline.primary
            ),
            shape = VallarelThemeTokens.shapes.rounded,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent
            ),
            onClick = { onAction(VellaNixAction.ShortVideoReportSubmit) }
        ) {
            Text(text = stringResource(R.string.short_video_report_submit))
        }
    }
}

@Composable
private fun flagReason(
    reason: FlagReasonItem,
    isSelected: Boolean,
    onAction: (VellaNixAction) -> Unit
) {
    // The row and its RadioButton send the same FlagReasonSelected action, so a tap anywhere on
    // the line counts as choosing that reason.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAction(VellaNixAction.FlagReasonSelected(reason)) }
            .padding(vertical = VallarelThemeTokens.spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed text width, together with SpaceBetween on the row, keeps the radio button at
        // the right edge however long the reason text is.
        Text(
            text = reason.text,
            modifier = Modifier.width(ShortVideoDimens.reasonTextWidth),
            style = VallarelThemeTokens.typography.label.large.regular,
            color = VallarelThemeTokens.colors.text.neutral.primary
        )
        RadioButton(
            selected = isSelected,
            modifier = Modifier.size(ShortVideoDimens.radioButtonSize),
            colors = RadioButtonDefaults.colors(
                selectedColor = VallarelThemeTokens.colors.icon.primary,
                unselectedColor = VallarelThemeTokens.colors.icon.neutral.secondary,
                disabledColor = VallarelThemeTokens.colors.icon.neutral.disabled
            ),
            onClick = { onAction(VellaNixAction.FlagReasonSelected(reason)) }
        )
    }
}

@Composable
private fun optionItem(
    text: String,
    icon: ImageVector,
    isLast: Boolean,
    onClick: () -> Unit
) {
    // The clickable is on the outer Column, so the divider area also triggers onClick, along with
    // the icon and text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.small)
        ) {
            // The modifier order sets the spacing. The first padding leaves a gap to the text
            // outside the circle. The background then draws the circle. The last padding insets
            // the icon inside that circle by xSmall.
            Icon(
                imageVector = icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = VallarelThemeTokens.spacing.medium)
                    .background(VallarelThemeTokens.colors.background.neutral.light, CircleShape)
                    .padding(VallarelThemeTokens.spacing.xSmall),
                tint = VallarelThemeTokens.colors.icon.neutral.primary
            )
            Text(
                text = text,
                style = VallarelThemeTokens.typography.body.medium.regular,
                color = VallarelThemeTokens.colors.text.neutral.primary,
            )
        }
        // Dividers appear only between items, so a single-option menu shows none.
        if (!isLast) Divider(
            thickness = VallarelThemeTokens.shapes.borders.thin,
            color = VallarelThemeTokens.colors.divider.light
        )
    }
}
