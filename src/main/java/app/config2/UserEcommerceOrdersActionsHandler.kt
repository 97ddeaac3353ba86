/*
 * Turns user actions on an orders screen into screen states and error side effects, fetching
 * content sections page by page from the injected data source. configure routes each action type
 * to its handler, which checks the action and current state, emits a loading or interim state,
 * then calls loadOrders. loadOrders builds a request from the shared cursor and search term and
 * emits the merged result. The handler keeps mutable state across calls: the pagination cursor,
 * the current and last-loaded search terms, and the running search job, so refresh and search
 * clear pagination before loading the first page.
 */
package app.config2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import api.NotificationApi
import app.domain.util.orNullIfBlank
import app.request.SectionsRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSearchField

internal class UserEcommerceOrdersActionsHandler(
    private val sectionsDataSource: NotificationApi
) : ActionsHandler<UserEcommerceOrdersAction, SectionsState, Any>() {

    /**
     * Set only after a successful load, so a search that failed or was cancelled does not block
     * repeating the same query.
     */
    private var lastSearchTerm: NonBlankString? = null
    /**
     * Load started by the most recent search; the next search cancels it.
     */
    private var searchJob: Job? = null

    /**
     * Only replaced when a response carries pagination, so a response without it keeps the
     * previous cursor and loadMore flag.
     */
    private var pagination: Pagination = Pagination.empty()

    /**
     * Term sent with every request; it is set before loading starts, unlike lastSearchTerm.
     */
    private val searchTermState: MutableState<NonBlankString?> = mutableStateOf(null)

    private fun clearPagination() {
        pagination = Pagination.empty()
    }

    private fun setSearchTerm(newTerm: NonBlankString?) {
        searchTermState.value = newTerm
    }

    private fun getSearchTerm(): NonBlankString? = searchTermState.value

    private suspend fun handleScreenOpened(
        action: UserEcommerceOrdersAction,
        currentScreenState: SectionsState,
        emit: Emitter<SectionsState, Any>,
    ) {
        if (action !is UserEcommerceOrdersAction.ScreenOpenedAction) return

        // Reopening while sections are shown re-emits them instead of fetching again.
        if (currentScreenState is SectionsState.ShowingSectionsState) {
            return emit.emitScreenState(currentScreenState)
        }

        emit.emitScreenState(SectionsState.LoadingOrdersState)

        this.loadOrders(action.url, emptyList(), emit)
    }

    private suspend fun handleUserClickedOnRetry(
        action: UserEcommerceOrdersAction,
        currentScreenState: SectionsState,
        emit: Emitter<SectionsState, Any>,
    ) {
        if (action !is UserEcommerceOrdersAction.RetryClickedAction) return
        // Retry is ignored unless the screen is in its retry state.
        if (currentScreenState !is SectionsState.RetryState) return

        this.refreshOrders(action.url, emit)
    }

    private suspend fun handleUserRefreshed(
        action: UserEcommerceOrdersAction,
        currentScreenState: SectionsState,
        emit: Emitter<SectionsState, Any>,
    ) {
        if (action !is UserEcommerceOrdersAction.RefreshedAction) return

        this.refreshOrders(action.url, emit)
    }

    private suspend fun handleUserScrolledToEnd(
        action: UserEcommerceOrdersAction,
        currentScreenState: SectionsState,
        emit: Emitter<SectionsState, Any>,
    ) {
        if (action !is UserEcommerceOrdersAction.ScrolledToEndAction) return
        if (currentScreenState !is SectionsState.ShowingSectionsState) return
        // Prevents overlapping page loads and stops once the last response reported no further
        // pages.
        if (currentScreenState.loadingMore || pagination.loadMore.not()) return

        emit.emitScreenState(currentScreenState.copy(loadingMore = true))
        // Existing sections are passed so the new page is appended after them.
        this.loadOrders(action.url, currentScreenState.sections, emit)
    }

    private suspend fun handleUserSearched(
        action: UserEcommerceOrdersAction,
        currentScreenState: SectionsState,
        emit: Emitter<SectionsState, Any>,
    ) {
        if (action !is UserEcommerceOrdersAction.SearchedAction) return
        if (currentScreenState !is SectionsState.ShowingSectionsState) return
        // Comparing the trimmed query means, for example, " shoes " after a successful "shoes"
        // load triggers no new request.
        val trimmed = action.query.trim().orNullIfBlank()
        val isSameQuery = lastSearchTerm == trimmed
        if (isSameQuery) return

        setSearchTerm(trimmed)
        // Cancelling stops an older search from emitting results after this one, and the cursor
        // reset makes this search start at the first page.
        searchJob?.cancel()
        clearPagination()

        // Keeps the search field on screen while results load, with loadingMore set; without a
        // field the full loading state is shown.
        val currentSearchBar =
            currentScreenState.sections.filterIsInstance<ContentSectionSearchField>().firstOrNull()
        val screenState: SectionsState = if (currentSearchBar == null) {
            SectionsState.LoadingOrdersState
        } else {
            currentScreenState.copy(
                sections = listOf(currentSearchBar),
                loadingMore = true
            )
        }
        emit.emitScreenState(screenState)
        // coroutineScope waits for the launched load, so this handler suspends until the load
        // finishes or is cancelled.
        coroutineScope {
            // Keep the job so that a newer search can cancel this load.
            searchJob = launch {
                loadOrders(action.url, emptyList(), emit)
            }
        }
    }

    private suspend fun loadOrders(
        url: WebUrl,
        existingSections: List<ContentSection>,
        emit: Emitter<SectionsState, Any>
    ) {
        // The search_term parameter is added only when a term is set.
        val request = SectionsRequest.SectionsRequestBuilder()
            .withUrl(url)
            .cursorId(pagination.cursorId)
            .extraParams(
                buildMap {
                    getSearchTerm()?.let { term ->
                        put("search_term", term.value)
                    }
                }
            )
            .build()

        when (val result = sectionsDataSource.fetchNotificationCount(request)) {
            is Success -> {
                val (sections, extras) = result.value
                // Records which term these results belong to, for the duplicate check in
                // handleUserSearched.
                lastSearchTerm = getSearchTerm()
                extras.pagination?.let { pagination = it }

                // For example 20 sections already shown plus a page of 10 gives 30; an empty total
                // shows the no-sections state.
                val allSections = existingSections + sections

                if (allSections.isEmpty()) {
                    emit.emitScreenState(SectionsState.NoSectionsState)
                } else {
                    emit.emitScreenState(
                        SectionsState.ShowingSectionsState(
                            sections = allSections,
                            loadingMore = false
                        )
                    )
                }
            }

            is Failure -> {
                emit.emitSideEffect(ApiErrorSideEffect(result.error))

                // A failed first page offers retry, while a failed later page keeps the shown
                // sections and clears loadingMore.
                if (existingSections.isEmpty()) {
                    emit.emitScreenState(SectionsState.RetryState)
                } else {
                    emit.emitScreenState(
                        SectionsState.ShowingSectionsState(
                            sections = existingSections,
                            loadingMore = false
                        )
                    )
                }
            }

            else -> Unit

        }
    }

    private suspend fun refreshOrders(url: WebUrl, emit: Emitter<SectionsState, Any>) {
        // Refresh drops the cursor and existing sections so the list reloads from the first page.
        clearPagination()

        emit.emitScreenState(SectionsState.LoadingOrdersState)

        this.loadOrders(url, emptyList(), emit)
    }

    /**
     * Registers exactly one handler per action type.
     */
    override fun ReducerRegistry<UserEcommerceOrdersAction, SectionsState, Any>.configure() {
        on<UserEcommerceOrdersAction.ScreenOpenedAction>(::handleScreenOpened)
        on<UserEcommerceOrdersAction.ScrolledToEndAction>(::handleUserScrolledToEnd)
        on<UserEcommerceOrdersAction.RefreshedAction>(::handleUserRefreshed)
        on<UserEcommerceOrdersAction.RetryClickedAction>(::handleUserClickedOnRetry)
        on<UserEcommerceOrdersAction.SearchedAction>(::handleUserSearched)
    }
}
