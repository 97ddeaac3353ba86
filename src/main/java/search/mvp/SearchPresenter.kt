/*
 * Drives a search screen. An empty query shows recent searches from the user API, a non-empty
 * query asks the search API for suggestions, and choosing an item either runs a search or
 * dispatches its route action. In browse mode, terms are handed back to the view through
 * returnSearchTerm and no search request is made. Suggestion requests go one at a time: while one
 * is running, later terms overwrite pendingTerm, and flushPendingTerm sends the latest queued term
 * once the running request ends. The historyItems cache is shared by the history load, item
 * removal, history filtering and saved state.
 */
package search.mvp

import android.os.Bundle
import app.api.ApiException
import presenter.BasePresenter
import app.domain.util.FormattingRange
import app.request.BaseRequest
import app.request.SearchUseCase
import result.Failure
import result.Success
import navigation.SearchMode
import app.ui.Navigator
import api.SearchApi
import api.UserApi
import gr.vallarel.ui.home.GlobalSearchResponseHandler
import gr.vallarel.ui.search.adapters.presentation.AutocompleteWithRouteKey
import gr.vallarel.ui.search.adapters.presentation.AutocompleteWithoutCategoryItem
import gr.vallarel.ui.search.adapters.presentation.HistoryItem
import gr.vallarel.ui.search.adapters.presentation.ResumeJourneyItem
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionHeaderItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.search.SearchAction
import vallarel.sdk.domain.entities.search.Suggestion
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.domain.entities.user.KeyPhrase
import vallarel.sdk.domain.entities.user.RecentKeyphrase
import vallarel.sdk.domain.entities.user.ResumeJourney
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SearchContext

/**
 * Any searchContext params are added as extra request params on history, search and suggestion
 * calls; searchMode only sets isBrowseMode.
 */
class SearchPresenter(
    private val searchDataSource: SearchApi,
    private val userDataSource: UserApi,
    private val searchContext: SearchContext?,
    searchMode: SearchMode
) : BasePresenter<SearchView>(), Navigator {

    companion object

    private val isBrowseMode = searchMode == SearchMode.Browse
    private val actionHandler = GlobalSearchResponseHandler(this)
    /**
     * Guards isRequestPending and pendingTerm, which requestSuggestions and flushPendingTerm both
     * read and write.
     */
    private val lock = Any()
    /**
     * Holds history and resume-journey rows without the header item; filterHistory only looks at
     * its HistoryItem entries.
     */
    private val historyItems = mutableListOf<SearchItem>()

    /** This presenter's view calls are written with the view as the receiver. */
    private fun withView(action: SearchView.() -> Unit) = super.withView { it.action() }

    /**
     * An empty value means nothing is queued; requestSuggestions returns at once for an empty
     * term, so flushing it sends nothing.
     */
    private var pendingTerm: String = ""
    /**
     * The term that last returned no suggestions, sent as shortestNoResultsTerm on searches and
     * cleared once suggestions come back non-empty.
     */
    private var lastTerm: String? = null
    private var isRequestPending: Boolean = false

    /**
     * position is the item's index in the view's list; for autocomplete rows it is turned into a
     * suggestionIndex.
     */
    class SuggestionSelection(
        val position: Int,
        val item: SearchItem
    )

    /**
     * The local cache is cleared first and the remote result is not checked, so the view hides
     * content either way.
     */
    suspend fun clearSearchHistory() {
        historyItems.clear()

        val baseRequest = BaseRequest.BaseBuilder.newBuilder().build()

        userDataSource.clearRecentSearches(baseRequest)

        withView {
            hideContent()
        }
    }

    fun showError(error: ApiException) {
        withView { onError(error) }
    }

    fun onActionClicked(action: Action) {
        withView { dispatchAction(action) }
    }

    override fun showAlert(title: String, message: String) {
        withView { showAlert(title, message) }
    }

    suspend fun onQueryChanged(searchTerm: String) {
        if (searchTerm.isEmpty()) {
            loadSearchHistoryData()
        } else {
            requestSuggestions(searchTerm)
        }
    }

    override fun navigate(action: Action, extras: Map<String, Any?>) {
        withView {
            dispatchAction(action)
        }
    }

    suspend fun onSearchTermChanged(term: String) {
        if (isBrowseMode) {
            dispatchTermToView(term)
        } else {
            search(term, extraArgs = emptyMap())
        }
    }

    /**
     * The key must match the one in restoreState, or the cache is lost on recreation.
     */
    fun saveState(outState: Bundle) {
        outState.putParcelableArrayList(
            "vallarel.home.cached_history_items",
            ArrayList(historyItems)
        )
    }

    /**
     * A null bundle leaves the cache as it is; otherwise the cache is replaced, and stays empty if
     * the bundle has no list.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return

        historyItems.clear()

        val items = savedInstanceState.getParcelableArrayList<SearchItem>(
            "vallarel.home.cached_history_items"
        )
        items?.let {
            historyItems.addAll(items)
        }
    }

    private suspend fun loadSearchHistoryData() {
        // Skips the fetch while a load is running, so history fetches never overlap.
        if (isLoading()) return

        setLoading(true)

        val builder = BaseRequest.BaseBuilder
            .newBuilder()

        val extraArgs: MutableMap<String, String> = mutableMapOf()

        searchContext?.params?.let {
            extraArgs.putAll(searchContext.params.map { it.key.value to it.value.value })
        }

        builder.extraParams(extraArgs)

        val baseRequest = builder.build()

        val result = userDataSource.fetchRecentSearches(baseRequest)

        // Loading is reset before the result check, so a failed fetch doesn't leave it stuck; on
        // failure the cache and view are left unchanged.
        setLoading(false)

        if (result !is Success) return

        val recentSearches = result.value
        val searchItems = toSearchItems(recentSearches.keyphrases)
        // Only a first section that is a ContentSectionNavBox is used; otherwise null is passed to
        // the view.
        val navBox = recentSearches.sections?.firstOrNull() as? ContentSectionNavBox

        historyItems.clear()
        // Header items are dropped because showSuggestions adds its own header.
        historyItems.addAll(searchItems.filterNot { it is SuggestionHeaderItem }.map { it })

        showSuggestions(searchItems)
        showNavBox(navBox)
    }

    /**
     * Deletes remotely without checking the result, then drops a ResumeJourneyItem whose journeyId
     * matches or a HistoryItem whose term matches; other rows stay. If nothing remains,
     * showSuggestions hides the content.
     */
    suspend fun onSuggestionItemRemoval(keyphrase: String?, journeyId: String?) {
        val searchUseCase = SearchUseCase.Builder()
            .keyphraseId(keyphrase)
            .resumeJourneyId(journeyId)
            .build()

        searchDataSource.deleteRecentKeyphrase(searchUseCase)

        val filteredHistoryItems = historyItems.filterNot { item: SearchItem ->
            if (item is ResumeJourneyItem) {
                item.resumeJourney.journeyId.value == journeyId
            } else if (item is HistoryItem) {
                item.term == keyphrase
            } else {
                false
            }
        }

        historyItems.clear()
        historyItems.addAll(filteredHistoryItems.map { it })

        showSuggestions(historyItems)
    }

    suspend fun onSuggestionSelected(suggestionSelection: SuggestionSelection) {
        val selectedItem = suggestionSelection.item
        // Rows that are not a SuggestionItem are ignored.
        if (selectedItem !is SuggestionItem) return

        when (selectedItem) {
            is HistoryItem -> {
                val term = selectedItem.term
                search(term, extraArgs = emptyMap())
            }
            is AutocompleteWithRouteKey -> {
                // A route-key suggestion is dispatched straight to the view, with no search
                // request.
                val routeKey = selectedItem.action as RouteKey
                withView { dispatchAction(routeKey) }
            }
            is AutocompleteWithoutCategoryItem -> {
                val searchHistoryItems = getCurrentItems().filterIsInstance<HistoryItem>()

                // Subtracts the displayed history rows from the list position. For example,
                // position 4 with 3 history rows above gives suggestionIndex 1.
                val selectedIndex = suggestionSelection.position -
                    searchHistoryItems.size

                val term = selectedItem.term
                val extraArgs = selectedItem.log
                search(term, selectedIndex, extraArgs)
            }
        }
    }

    /**
     * A null action is ignored. The handler was built with this presenter as its Navigator, so it
     * can call navigate and showAlert.
     */
    private suspend fun handleSearchAction(searchAction: SearchAction?) {
        if (searchAction == null) {
            return
        }

        actionHandler.handle(searchAction)
    }

    private suspend fun search(
        term: String,
        suggestionIndex: Int? = null,
        extraArgs: Map<String, String?>
    ) {
        // Terms under two characters are rejected with a view error: "a" fails, "ab" passes.
        if (term.length < 2) {
            return withView { onError(ApiException.searchTermTooShort()) }
        }

        // This check is needed here too, because history selections call search directly.
        if (isBrowseMode) {
            return dispatchTermToView(term)
        }

        withView { showLoading() }

        clearError()

        val builder = SearchUseCase.Builder()
            .query(term)
            .extraParams(extraArgs)
            .includeMetaOne("true")

        if (suggestionIndex != null) {
            builder.suggestionIndex(suggestionIndex)
        }

        lastTerm?.let { builder.shortestNoResultsTerm(it) }

        // Context params are passed in a second extraParams call, after the selected suggestion's
        // own arguments.
        searchContext?.params?.let {
            val extraParams = searchContext.params
            val burnParams = extraParams.entries.associate { it.key.value to it.value.value }
            builder.extraParams(burnParams)
        }

        val searchUseCase: SearchUseCase = builder.build()

        val result = searchDataSource.getSearchAction(searchUseCase)

        when (result) {
            is Success -> handleSearchAction(result.value)
            is Failure -> showError(result.error)
        }
    }

    /**
     * Returns true when a request was sent, and false when the term is empty or was queued. Only
     * the flag check is under the lock; the network call runs outside it. For example, typing
     * "ab", "abc" and then "abcd" while "ab" is running leaves pendingTerm as "abcd", so "abc" is
     * never sent.
     */
    private suspend fun requestSuggestions(term: String): Boolean {
        if (term.isEmpty()) return false

        synchronized(lock) {
            // A request is already running; keep the latest term for when it finishes.
            if (isRequestPending) {
                pendingTerm = term
                return false
            }

            isRequestPending = true
            pendingTerm = ""
        }

        val builder = SearchUseCase.Builder()
            .query(term)

        searchContext?.params?.let {
            builder.extraParams(searchContext.params.map { it.key.value to it.value.value }.toMap())
        }

        val searchUseCase = builder.build()

        val result = searchDataSource.getSuggestions(searchUseCase)
        when (result) {
            is Success -> applySuggestions(result.value, term)
            is Failure -> resetSuggestions()
        }

        return true
    }

    /**
     * An empty result records the term and clears the list. Otherwise up to three matching history
     * rows go first, followed by the remaining autocomplete rows. flushPendingTerm runs in both
     * cases so a queued term still gets sent.
     */
    private suspend fun applySuggestions(suggestions: List<Suggestion>, term: String) {
        withView {
            if (suggestions.isEmpty()) {
                updateLastTerm(term)
                setData(null)

            } else {
                clearLastTerm()

                val cleanTerm = term.lowercase().trim()

                val historyItemsToDisplay = filterHistory(cleanTerm).take(3)

                // Compares terms case-insensitively, so "Paris" as history hides a "paris"
                // suggestion.
                val autocompleteItems = suggestions.filter { suggestion ->
                    // Skip suggestions already shown as history items
                    historyItemsToDisplay.none {
                        it.term.lowercase() == suggestion.term.value.lowercase()
                    }
                }.map { suggestion ->
                    val action = suggestion.action

                    // Suggestions with an action become route rows, using the category name as the
                    // subtitle.
                    if (action != null) {
                        AutocompleteWithRouteKey(
                            term = suggestion.term.value,
                            highlightRanges = suggestion.highlightRanges,
                            log = suggestion.log,
                            action = action,
                            subtitle = suggestion.category.name,
                            icon = suggestion.icon
                        )
                    } else {
                        AutocompleteWithoutCategoryItem(
                            term = suggestion.term.value,
                            highlightRanges = suggestion.highlightRanges,
                            log = suggestion.log
                        )
                    }
                }

                val suggestionItems: List<SearchItem> = historyItemsToDisplay + autocompleteItems

                setData(suggestionItems)
            }
        }

        flushPendingTerm()
    }

    private fun dispatchTermToView(term: String) = withView {
        returnSearchTerm(term)
    }

    private fun updateLastTerm(newTerm: String) {
        // Keeps the shorter recorded term when the new one contains it. For example, with lastTerm
        // "xq", the term "xqz" leaves it as "xq", while "ab" replaces it.
        if (lastTerm?.let { newTerm.contains(it) } == true) return

        lastTerm = newTerm.trim()
    }

    /**
     * Runs on a failed suggestion request: it clears the list and still flushes, so later typing
     * isn't left waiting.
     */
    private suspend fun resetSuggestions() {
        withView { setData(null) }
        flushPendingTerm()
    }

    /**
     * An empty list hides the content; otherwise the header item is placed first.
     */
    private fun showSuggestions(suggestionItems: List<SearchItem>) {
        withView {
            if (suggestionItems.isEmpty()) {
                hideContent()
                return@withView
            }

            val items: MutableList<SearchItem> = mutableListOf()

            val header = SuggestionHeaderItem

            items.add(header)
            items.addAll(suggestionItems)

            setData(items)
        }
    }

    private fun showNavBox(navBox: ContentSectionNavBox?) {
        withView { populateNavBox(navBox) }
    }

    private fun clearLastTerm() {
        lastTerm = null
    }

    /**
     * Each KeyPhrase becomes a dismissable HistoryItem and each ResumeJourney becomes a
     * ResumeJourneyItem; other kinds are skipped, and the order is kept.
     */
    private fun toSearchItems(recentKeyphrases: List<RecentKeyphrase>): List<SearchItem> {
        val listItems = mutableListOf<SearchItem>()

        for (keyphrase in recentKeyphrases) {
            when (keyphrase) {
                is KeyPhrase -> listItems.add(
                    HistoryItem(
                        keyphrase.term.value,
                        canBeDismissed = true
                    )
                )

                is ResumeJourney -> listItems.add(ResumeJourneyItem(keyphrase))
            }
        }

        return listItems.toList()
    }

    /**
     * Returns the empty list unless the withView block runs and assigns the view's items.
     */
    private fun getCurrentItems(): List<SearchItem> {
        var items: List<SearchItem> = emptyList()

        withView {
            items = getItems()
        }

        return items
    }

    /**
     * Clears the flag and takes the queued term under the lock, then sends that term outside the
     * lock.
     */
    private suspend fun flushPendingTerm() {
        val term: String

        synchronized(lock) {
            isRequestPending = false
            term = pendingTerm
            pendingTerm = ""
        }

        requestSuggestions(term)
    }

    /**
     * Matches case-insensitive substrings and returns copies, so the cached items keep their
     * dismissable flag. Each copy is highlighted from 0 to the term's length; for example, "Pa"
     * against "paris" gives FormattingRange(0, 2).
     */
    private fun filterHistory(term: String): List<HistoryItem> {
        val cleanTerm = term.lowercase().trim()

        val currentHistoryItems = historyItems.filterIsInstance<HistoryItem>()

        return currentHistoryItems
            .filter { item ->
                item.term.lowercase().contains(cleanTerm)
            }
            .map { item ->
                item.copy(
                    highlightRanges = listOf(
                        FormattingRange(0, cleanTerm.length)
                    ),
                    canBeDismissed = false
                )
            }
    }
}
