package optionsmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The options of the short-video options menu, in display order. */
data class OptionsMenu(val options: List<MenuOption>)

/** One menu row: its label and icon. */
sealed interface MenuOption {
    @get:StringRes
    val titleRes: Int

    @get:DrawableRes
    val icon: Int
}

/** Copies the video's [url]. */
data class FlagReasonsLoaded(@StringRes override val titleRes: Int, @DrawableRes override val icon: Int, val url: String) : MenuOption

/** Opens the report reasons. */
data class FlagReasonsError(@StringRes override val titleRes: Int, @DrawableRes override val icon: Int) : MenuOption

/** Deletes the user's own video, after a confirmation. */
data class FlagReasonsLoading(@StringRes override val titleRes: Int, @DrawableRes override val icon: Int) : MenuOption

/** The reasons a short video can be reported for. */
data class FlagReasonList(val reasons: List<FlagReasonItem>)

/** One report reason as shown to the user; [id] is the reason code sent back with the report. */
data class FlagReasonItem(val id: String, val text: String)
