package optionsstate

import androidx.annotation.StringRes
import l40.VellaNixState
import optionsmodel.FlagReasonItem
import optionsmodel.FlagReasonList
import optionsmodel.OptionsMenu

/** The options menu of the video [shortVideoId], opened for [title]. */
data class ShortVideoOptionsLoadingState(
    val menu: OptionsMenu,
    val title: String,
    val shortVideoId: String?,
    @StringRes override val titleRes: Int,
) : VellaNixState

/** The report reasons of the video [shortVideoId] with the one picked and an optional message (string resource) under them. */
data class ShortVideoOptionsModalState(
    val reasons: FlagReasonList,
    @StringRes val messageRes: Int?,
    val selectedReason: FlagReasonItem?,
    val shortVideoId: String?,
    @StringRes override val titleRes: Int,
) : VellaNixState

/** A request of the sheet is running. */
data class ShortVideoOptionsLoadingModalState(@StringRes override val titleRes: Int) : VellaNixState
