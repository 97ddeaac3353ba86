package optionsmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The options of the short-video options menu, in display order. */
data class OptionsMenu(val options: List<MenuOption>)

/** One menu row: its label and icon. */
data class MenuOption(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int)

/** The reasons a short video can be reported for. */
data class FlagReasonList(val reasons: List<FlagReasonItem>)

/** One report reason as shown to the user. */
data class FlagReasonItem(val text: String)
