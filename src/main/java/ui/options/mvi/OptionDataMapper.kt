/*
 * Converts domain OptionData into the ShowingOptions screen state, copying titles, message colors
 * and the dismissible flag and building one item per option.
 */
package ui.options.mvi

import optionsui.OptionsMessageState
import optionsui.TopBar
import optionsui.optionItem
import vallarel.sdk.domain.entities.option.OptionData

fun OptionData.toOptionsState(): OptionsState.ShowingOptions {
    val topBar = TopBar.Title(title = this.screenTitle.value)

    // Every option except the last gets a divider; with three options, indices 0 and 1 do and
    // index 2 does not.
    val optionItems = options.mapIndexed { index, option ->
        optionItem(option, showDivider = index < options.size - 1)
    }

    val optionsMessage = message?.let { optionsMessageData ->
        OptionsMessageState(
            message = optionsMessageData.text,
            backgroundColor = optionsMessageData.backgroundColor,
            borderColor = optionsMessageData.strokeColor,
            isDismissible = optionsMessageData.dismissible,
        )
    }

    // True when at least one option is both required and selected, so a list with no required
    // options starts with submit disabled.
    val submitEnabled = options.any { it.isRequired && it.isSelected }

    return OptionsState.ShowingOptions(
        topBar = topBar,
        optionsTitle = title.value,
        cta = cta.value,
        options = optionItems,
        message = optionsMessage,
        submitEnabled = submitEnabled,
        sendingSelection = false,
    )
}
