/*
 * Drives SearchPresenter with reflection proxies. SearchApi answers only getSearchAction, always
 * with a no_results action for the keyphrase shoes, and records the parameters of each request.
 * UserApi throws on every call. submit builds a new presenter and view, attaches the view and
 * waits for onSearchTermChanged to finish, so each test can then read the recorded queries and the
 * view's dispatched actions and errors.
 */
package search.mvp

import api.SearchApi
import api.UserApi
import app.api.ApiException
import app.request.SearchUseCase
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import navigation.SearchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Success
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.search.SearchAction
import vallarel.sdk.domain.entities.search.SearchActionParams
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.router.GoToCatSpan

class SearchPresenterTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private val queries = mutableListOf<Map<String, Any>>()

    private val searchApi = Proxy.newProxyInstance(SearchApi::class.java.classLoader, arrayOf(SearchApi::class.java)) { _, method, args ->
        if (method.name != "getSearchAction") throw UnsupportedOperationException(method.name)
        // Records the parameters built from the SearchUseCase, so a test can check the q value
        // that the presenter sent.
        queries += (args[0] as SearchUseCase).buildParams()
        // The answer ignores the request: whatever term is sent, the presenter receives a
        // no_results action for shoes.
        Success(SearchAction("no_results", SearchActionParams(keyphrase = "shoes")))
    } as SearchApi

    /**
     * Every UserApi call fails, so a search path that touched it would surface as an exception.
     */
    private val userApi = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as UserApi

    /**
     * Puts actions from both dispatchAction overloads into one list, dropping any extras, and
     * keeps every onError call; the other SearchView members do nothing.
     */
    private class View : SearchView {
        val dispatched = mutableListOf<Action>()
        val errors = mutableListOf<ApiException>()
        override fun dispatchAction(action: Action) { dispatched += action }
        override fun dispatchAction(action: Action, extras: Map<String, Any>) { dispatched += action }
        override fun onError(error: ApiException) { errors += error }
        override fun onTextInput(term: String) = Unit
        override fun showEmptyState() = Unit
        override fun hideContent() = Unit
        override fun getItems(): List<SearchItem> = emptyList()
        override fun showAlert(title: String, message: String) = Unit
        override fun populateNavBox(navBox: ContentSectionNavBox?) = Unit
        override fun returnSearchTerm(term: String?) = Unit
        override fun setData(data: List<SearchItem>?) = Unit
        override fun showContent() = Unit
        override fun showLoading() = Unit
        override fun showError(error: ApiException) = Unit
        override fun reportMetaCount(meta: Meta?) = Unit
        override fun hideEmptyState() = Unit
    }

    private fun submit(term: String): View = View().also { view ->
        val presenter = SearchPresenter(searchApi, userApi, null, SearchMode.Default)
        presenter.attach(view)
        runBlocking { presenter.onSearchTermChanged(term) }
    }

    @Test
    fun submittedTermOpensTheListingOfItsKeyphrase() {
        val view = submit("shoes")

        // single() also proves that exactly one request was made for the term.
        assertEquals("shoes", queries.single()["q"])
        val opened = view.dispatched.single() as GoToCatSpan
        assertEquals("shoes", opened.keyphrase)
        assertTrue(view.errors.isEmpty())
    }

    @Test
    fun oneLetterTermIsRefusedWithoutAsking() {
        // A one-letter term is rejected before any request: nothing is recorded or dispatched, and
        // exactly one error reaches onError.
        val view = submit("s")

        assertTrue(queries.isEmpty())
        assertTrue(view.dispatched.isEmpty())
        assertEquals(1, view.errors.size)
    }
}
