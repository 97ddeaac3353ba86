package optionsui

import badges.BadgeUiItem
import badges.toBadgeUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.option.Option

/** The options screen's top bar: just the back arrow, or the back arrow with a title. */
sealed interface TopBar {
    data object Default : TopBar

    data class Title(val title: String) : TopBar
}

/** The note under an option's title, marked by whether its option is the selected one. */
sealed interface OptionItemNote {
    val text: String

    data class Selected(override val text: String) : OptionItemNote

    data class Unselected(override val text: String) : OptionItemNote
}

/**
 * One row of the options list: the option's texts and badge, whether it can be picked (required
 * options only) and is picked, the action its submission runs, and whether a divider follows it.
 */
data class OptionItem(
    val title: String,
    val note: OptionItemNote?,
    val badge: BadgeUiItem?,
    val enabled: Boolean,
    val selected: Boolean,
    val action: Action,
    val showDivider: Boolean,
)

/** The message above the options, in its theme colours; a dismissible one has a close icon. */
data class OptionsMessageState(
    val message: GarneBex,
    val backgroundColor: ThemedHexColor,
    val borderColor: ThemedHexColor,
    val isDismissible: Boolean,
)

fun optionItem(option: Option, showDivider: Boolean): OptionItem = OptionItem(
    title = option.text.value,
    note = option.subtitle?.let {
        if (option.isSelected) OptionItemNote.Selected(it.value) else OptionItemNote.Unselected(it.value)
    },
    badge = option.badge?.toBadgeUiItem(),
    enabled = option.isRequired,
    selected = option.isSelected,
    action = option.action,
    showDivider = showDivider,
)
