package optionsstate

import androidx.annotation.StringRes
import l40.VellaNixState
import optionsmodel.FlagReasonItem
import optionsmodel.FlagReasonList
import optionsmodel.OptionsMenu

/** The options menu, opened for [title]. */
data class ShortVideoOptionsLoadingState(
    val menu: OptionsMenu,
    val title: String,
    @StringRes override val titleRes: Int,
) : VellaNixState

/** The report reasons with the one picked and an optional message (string resource) under them. */
data class ShortVideoOptionsModalState(
    val reasons: FlagReasonList,
    @StringRes val messageRes: Int?,
    val selectedReason: FlagReasonItem,
    @StringRes override val titleRes: Int,
) : VellaNixState

/** A request of the sheet is running. */
data class ShortVideoOptionsLoadingModalState(@StringRes override val titleRes: Int) : VellaNixState
