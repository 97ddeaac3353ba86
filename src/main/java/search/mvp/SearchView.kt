package search.mvp

import app.api.ApiException
import app.screen.base.DataView
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionNavBox

/**
 * The search screen as its presenter sees it: the suggestion rows, the promoted nav box, errors,
 * and the actions and terms the screen hands on.
 */
interface SearchView : DataView<List<SearchItem>?> {
    fun onTextInput(term: String)

    fun showEmptyState()

    fun hideContent()

    fun onError(error: ApiException)

    fun getItems(): List<SearchItem>

    fun dispatchAction(action: Action)

    fun dispatchAction(action: Action, extras: Map<String, Any>)

    fun showAlert(title: String, message: String)

    fun populateNavBox(navBox: ContentSectionNavBox?)

    /** Hands the term back to the screen that asked for one (browse mode). */
    fun returnSearchTerm(term: String?)
}
