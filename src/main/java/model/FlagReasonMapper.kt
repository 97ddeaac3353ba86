package model

import com.niobiumlabs.android.apps.vallarel.R
import optionsmodel.FlagReasonItem
import optionsmodel.FlagReasonsError
import optionsmodel.FlagReasonsLoaded
import optionsmodel.FlagReasonsLoading
import optionsmodel.OptionsMenu
import vallarel.sdk.domain.entities.review.Flag

/** Builds the short-video options sheet's menu and report reasons. */
object FlagReasonMapper {

    /** Copy link first; then delete for the user's own video, report for another's. */
    fun toOptionsMenu(isOnUserOwnVideo: Boolean, videoLink: String): OptionsMenu = OptionsMenu(
        listOf(
            FlagReasonsLoaded(R.string.short_video_options_menu_copy, R.drawable.ic_create_link, videoLink),
            if (isOnUserOwnVideo) FlagReasonsLoading(R.string.delete, R.drawable.ic_trash_can)
            else FlagReasonsError(R.string.short_video_options_menu_flag, R.drawable.ic_flag),
        )
    )

    /** The reason code is sent back with the report; its description is shown. */
    fun toFlagReasonItem(flag: Flag): FlagReasonItem = FlagReasonItem(id = flag.reason, text = flag.description)
}
