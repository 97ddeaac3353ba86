package y40

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory

/**
 * The help desk's list of topics that [HelpDeskFragmentPresenter] fills.
 */
interface HelpDeskFragmentView : PagedDataView<List<HelpDeskCategory>> {

    /** The top bar's title until the help desk has loaded its own. */
    val toolbarTitle: String
        get() = " "

    fun setTitles(toolbarTitle: String, title: String)
}
