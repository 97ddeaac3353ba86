/*
 * Renders an options-picking screen from an OptionsState, switching content and bottom bar between
 * the loading, error and showing states. OptionsScreen is the entry point: it draws the top bar in
 * every state. In the error state it offers a retry button that hands the failed terms back
 * through reloadOptions. In the showing state it offers a submit button, with a spinner over it
 * while a selection is being sent. The list itself comes from Options, which emits an optional
 * Message, a title and one Option row per item, and reports taps as indexes through markSelected.
 * Nothing here holds screen state beyond remembered interaction sources, so every change must
 * arrive as a new OptionsState from the caller.
 */
package gr.vallarel.ui.options

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badges.Badge
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary as PrimaryButton
import coreui.tools.toColor
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonState
import screens2.LoadingScreen
import optionsui.OptionItem
import optionsui.OptionItemNote
import optionsui.OptionsMessageState
import optionsui.TopBar
import ui.options.mvi.OptionsState
import ui.options.mvi.OptionsState.ErrorFetchingOptions
import ui.options.mvi.OptionsState.LoadingOptions
import ui.options.mvi.OptionsState.ShowingOptions
import vallarel.sdk.domain.entities.common.Term
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * Used only by OptionsTopBar as the vertical padding of its row; horizontal padding comes from the
 * theme spacing instead.
 */
private val TopBarVerticalPadding = 20.dp

/**
 * Stateless entry point. Every user action leaves through one of the callbacks, and the screen
 * only changes when the caller passes a new state.
 */
@Composable
fun OptionsScreen(
    state: OptionsState,
    navigateBack: () -> Unit,
    markSelected: (index: Int) -> Unit,
    applySelection: () -> Unit,
    reloadOptions: (terms: List<Term>) -> Unit,
    dismissMessage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar is built from state.topBar for every state, while the bottom bar and the body
    // each branch on the same sealed state. Loading therefore shows no bottom bar at all.
    Scaffold(
        modifier = modifier,
        topBar = { OptionsTopBar(state.topBar, navigateBack) },
        bottomBar = {
            when (state) {
                is LoadingOptions -> Unit
                is ErrorFetchingOptions -> {
                    // The retry click passes the terms stored in the error state back to
                    // reloadOptions, so a reload asks again with the same terms that failed.
                    PrimaryButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = VallarelThemeTokens.spacing.large,
                                    vertical = VallarelThemeTokens.spacing.xSmall,
                                ),
                        text = stringResource(R.string.retry),
                        state = ButtonState.Default,
                        onClick = { reloadOptions(state.terms) },
                    )
                }
                is ShowingOptions -> {
                    // The Box centres its children on top of each other, so the progress indicator
                    // is drawn over the middle of the submit button rather than beside it.
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        // The button label comes from state.cta. submitEnabled chooses between
                        // ButtonState.Default and ButtonState.Disabled, while onClick always
                        // forwards to applySelection.
                        PrimaryButton(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = VallarelThemeTokens.spacing.large,
                                        vertical = VallarelThemeTokens.spacing.xSmall,
                                    ),
                            text = state.cta,
                            state = if (state.submitEnabled) ButtonState.Default else ButtonState.Disabled,
                            onClick = { applySelection() },
                        )
                        // The spinner appears only while sendingSelection is true. In the same
                        // state Options dims the list to 0.7 alpha and blocks row clicks, so all
                        // three signals follow one flag.
                        if (state.sendingSelection) {
                            CircularProgressIndicator(
                                modifier =
                                    Modifier
                                        .size(OptionsDimens.spacing)
                                        .wrapContentHeight(Alignment.CenterVertically),
                                color = VallarelThemeTokens.colors.brand.primary.default,
                            )
                        }
                    }
                }
            }
        },
        containerColor = VallarelThemeTokens.colors.surface.screen,
    ) { innerPadding ->
        when (state) {
            is LoadingOptions ->
                LoadingScreen(
                    modifier = Modifier.padding(innerPadding),
                )
            is ErrorFetchingOptions -> ErrorScreen(state, Modifier.padding(innerPadding))
            is ShowingOptions ->
                Options(
                    state,
                    markSelected,
                    dismissMessage,
                    Modifier.padding(innerPadding),
                )
        }
    }
}

/**
 * Draws a back icon and, only for the TopBar.Title variant, a one-line title. Any other TopBar
 * value shows the icon alone. A thin divider is laid over the bottom edge.
 */
@Composable
private fun OptionsTopBar(
    topBar: TopBar,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source survives recompositions and the ripple state is
    // not lost between frames.
    val interactionSource = remember { MutableInteractionSource() }
    // A Box rather than a Column, so the divider can be aligned to the bottom edge on top of the
    // row instead of adding height below it.
    Box(
        modifier = modifier.clip(VallarelThemeTokens.shapes.small),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.large,
                        vertical = TopBarVerticalPadding,
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Providing the content colour here lets both the Icon and the title Text pick up
            // neutral primary without each being tinted or coloured separately.
            CompositionLocalProvider(LocalContentColor provides VallarelThemeTokens.colors.text.neutral.primary) {
                // Modifier order matters. The end padding sits outside the click area, and the
                // click target and unbounded ripple cover the 24dp box. The inner small padding
                // then shrinks the drawn arrow inside that box without shrinking the target.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.icn_back_arrow),
                    contentDescription = stringResource(R.string.back),
                    modifier =
                        Modifier
                            .padding(end = VallarelThemeTokens.spacing.xSmall)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = false),
                            ) {
                                navigateBack()
                            }.size(24.dp)
                            .padding(VallarelThemeTokens.spacing.small),
                )
                // The smart cast lets topBar.title be read. maxLines 1 with ellipsis keeps a long
                // title from growing the bar's height.
                if (topBar is TopBar.Title) {
                    Text(
                        text = topBar.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VallarelThemeTokens.typography.title.large.bold,
                    )
                }
            }
        }
        // The divider takes the thin border width as its height and sits at the bottom end of the
        // Box.
        HorizontalDivider(
            modifier =
                Modifier
                    .height(VallarelThemeTokens.shapes.border.thin)
                    .align(Alignment.BottomEnd),
            color = VallarelThemeTokens.colors.border.neutral.strong,
        )
    }
}

/**
 * Shows the error state's message in the negative feedback colour at the top of the filled area.
 * The retry action lives in the Scaffold bottom bar, not here.
 */
@Composable
private fun ErrorScreen(
    state: ErrorFetchingOptions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize(),
    ) {
        Text(
            modifier =
                Modifier
                    .padding(top = VallarelThemeTokens.spacing.medium)
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.large,
                    ),
            text = state.errorMessage,
            color = VallarelThemeTokens.colors.text.feedback.negative,
        )
    }
}

/**
 * Banner whose background, border and text all come from the message state. The close icon is
 * drawn only when the message is dismissible, and tapping it calls dismissMessage directly.
 */
@Composable
private fun Message(
    message: OptionsMessageState,
    dismissMessage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The stored colour values are converted with toColor on each composition before being used
    // for the background and border.
    val backgroundColor = message.backgroundColor.toColor()
    val borderColor = message.borderColor.toColor()
    // The first two paddings act as an outer margin. Background and border are then drawn inside
    // that margin with the same medium shape. The final large padding insets the text from the
    // border.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = VallarelThemeTokens.spacing.medium)
                .padding(horizontal = VallarelThemeTokens.spacing.large)
                .background(
                    color = backgroundColor,
                    shape = VallarelThemeTokens.shapes.medium,
                ).border(
                    width = VallarelThemeTokens.shapes.border.thin,
                    color = borderColor,
                    shape = VallarelThemeTokens.shapes.medium,
                ).padding(VallarelThemeTokens.spacing.large),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text all the width left over, so the close icon stays pinned at the
        // end however long the message is.
        UiGarneBex(
            text = message.message,
            style = VallarelThemeTokens.typography.body.medium.regular,
            modifier = Modifier.weight(1f),
        )
        if (message.isDismissible) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.icn_close),
                contentDescription = stringResource(R.string.back),
                modifier =
                    Modifier
                        .padding(end = VallarelThemeTokens.spacing.xSmall)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = false),
                            onClick = dismissMessage,
                        ).size(24.dp)
                        .padding(VallarelThemeTokens.spacing.small),
                tint = VallarelThemeTokens.colors.icon.neutral.primary,
            )
        }
    }
}

/**
 * One selectable row with a checkbox, title, optional badge and optional note, plus an optional
 * divider below. The row reports a tap only through selectOption.
 */
@Composable
private fun Option(
    item: OptionItem,
    isAlreadySelected: Boolean,
    selectOption: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A row is clickable only if the item is enabled, not yet selected and no selection is being
    // sent. Options passes sendingSelection as isAlreadySelected. For example, enabled true,
    // selected false and sending true gives false, so the row ignores taps.
    val enabled = item.enabled && !item.selected && !isAlreadySelected

    Column(
        modifier = modifier,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = enabled,
                        onClick = { selectOption() },
                    ).padding(
                        horizontal = VallarelThemeTokens.spacing.large,
                        vertical = VallarelThemeTokens.spacing.medium,
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onCheckedChange is null, so the checkbox has no click handling of its own and all
            // taps go through the row. Its enabled flag follows item.enabled alone, so a selected,
            // enabled item still draws an active checked box while its row is not clickable.
            Checkbox(
                checked = item.selected,
                onCheckedChange = null,
                modifier = Modifier.padding(end = VallarelThemeTokens.spacing.large),
                enabled = item.enabled,
                colors =
                    CheckboxDefaults.colors(
                        VallarelThemeTokens.colors.controls.selection.accent,
                        VallarelThemeTokens.colors.controls.selection.outline,
                        VallarelThemeTokens.colors.selection.states.checkmark,
                        VallarelThemeTokens.colors.controls.checkbox.disabledLabel,
                    ),
            )

            // The title and the note use the disabled text colour whenever item.enabled is false,
            // matching the checkbox's enabled state rather than the row's click state.
            Column {
                Text(
                    text = item.title,
                    color =
                        if (item.enabled) {
                            VallarelThemeTokens.colors.text.neutral.primary
                        } else {
                            VallarelThemeTokens.colors.text.neutral.disabled
                        },
                    style = VallarelThemeTokens.typography.label.small.bold,
                )

                // The badge is composed only when the item carries one, with a small gap above it.
                item.badge?.let {
                    Badge(
                        uiItem = it,
                        modifier = Modifier.padding(top = VallarelThemeTokens.spacing.small),
                    )
                }

                // Only the Selected note variant shows text. The is-check is what lets
                // item.note.text be read, and any other note value draws nothing.
                if (item.note is OptionItemNote.Selected) {
                    Text(
                        text = item.note.text,
                        color =
                            if (item.enabled) {
                                VallarelThemeTokens.colors.text.neutral.primary
                            } else {
                                VallarelThemeTokens.colors.text.neutral.disabled
                            },
                        style = VallarelThemeTokens.typography.body.medium.regular,
                    )
                }
            }
        }

        // Each item decides whether a divider follows it, so the list itself never inserts
        // separators.
        if (item.showDivider) {
            HorizontalDivider(
                modifier =
                    Modifier
                        .height(VallarelThemeTokens.shapes.border.thin),
                color = VallarelThemeTokens.colors.border.neutral.subtle,
            )
        }
    }
}

/**
 * Lazily lists an optional message, a title and the option rows, each animated with animateItem
 * when it appears, moves or disappears.
 */
@Composable
private fun Options(
    state: ShowingOptions,
    markSelected: (index: Int) -> Unit,
    dismissMessage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While a selection is being sent, the whole list, message and title included, is drawn at 0.7
    // alpha.
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize()
                .alpha(if (state.sendingSelection) 0.7f else 1f),
    ) {
        // The message item exists only while state.message is non-null. Its fixed key lets
        // animateItem animate the banner in and out without disturbing the keys of the rows below.
        if (state.message != null) {
            item(
                key = "message",
            ) {
                Message(
                    modifier = Modifier.animateItem(),
                    message = state.message,
                    dismissMessage = dismissMessage,
                )
            }
        }

        // A fixed key keeps the title item stable when the message item above it is added or
        // removed.
        item(key = "title") {
            Text(
                modifier =
                    Modifier
                        .animateItem()
                        .padding(top = VallarelThemeTokens.spacing.medium)
                        .padding(horizontal = VallarelThemeTokens.spacing.large),
                text = state.optionsTitle,
                color = VallarelThemeTokens.colors.text.neutral.primary,
                style = VallarelThemeTokens.typography.heading.small.regular,
            )
        }

        // Rows are keyed by their position, so a key follows the index rather than the item. The
        // same index is what markSelected receives when the row is tapped.
        itemsIndexed(
            items = state.options,
            key = { index, _ -> index },
        ) { index, item ->
            Option(
                item = item,
                isAlreadySelected = state.sendingSelection,
                modifier = Modifier.animateItem(),
                selectOption = { markSelected(index) },
            )
        }
    }
}
