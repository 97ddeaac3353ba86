package l40

import optionsmodel.FlagReasonItem
import optionsmodel.MenuOption

/** What the user does in the short-video options sheet. */
interface VellaNixAction {
    /** The sheet is dismissed. */
    object Close : VellaNixAction

    /** An option of the menu is tapped; [title] is the text the menu was opened for. */
    data class MenuOptionClick(val option: MenuOption, val title: String) : VellaNixAction

    /** The chosen report reason is sent. */
    object ShortVideoReportSubmit : VellaNixAction

    /** A report reason is picked. */
    data class FlagReasonSelected(val reason: FlagReasonItem) : VellaNixAction

    /** The sheet opens for a video; the user's own video gets the delete option, another's the report option. */
    data class Init(val isOnUserOwnVideo: Boolean, val videoId: String, val videoLink: String) : VellaNixAction

    /** The user confirmed deleting the video. */
    data class DeleteVideo(val videoId: String) : VellaNixAction
}
