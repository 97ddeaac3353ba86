/*
 * Shows search suggestions and autocomplete results in a single-column list, passes user actions
 * to SearchPresenter and draws what the presenter sends back through the SearchView methods. Query
 * text goes through the activity-scoped SearchViewModel: onTextInput writes to it, and the
 * collectors started in observeSearchViewModel forward query changes and search events to the
 * presenter. onViewCreated must run its steps in order, because later steps use the lateinit views
 * and dispatcher that earlier steps assign. Results are diffed into the adapter, errors cause at
 * most one reload per distinct query, and navigation goes through the action dispatcher or the
 * activity result.
 */
package gr.vallarel.ui.search

import app.adapter.SectionedItemAdapter
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.ui.AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.SearchApi
import api.UserApi
import androidx.core.os.BundleCompat as BundleArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import ui.home.composables.NavBoxSectionHost
import views.updateBottomPadding
import app.api.ApiException
import gr.vallarel.ui.search.adapters.presentation.AutocompleteItem
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionItem
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.SearchMode
import app.ui.item.toNavBoxSectionUiItem
import app.navigation.dispatch
import search.adapters.ResumeJourneyAdapterDelegate
import searchadapters.SearchHeaderAdapterDelegate
import search.adapters.SearchItemAdapterDelegate
import search.adapters.SearchItemDiffCallback
import search.adapters.SuggestionHeaderAdapterDelegate
import search.mvp.SearchPresenter
import search.mvp.SearchView
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.router.SearchContext
import theme.ThemeTokens
import theme.setThemedContent

/**
 * Android UI for search screen with autocomplete.
 *
 * @see SearchPresenter
 */
class SearchFragment : BaseSearchFragment<SearchView, SearchPresenter>(), SearchView, View.OnClickListener, View.OnTouchListener {

    // region: Data fields
    @Inject lateinit var searchDataSourceProvider: Provider<SearchApi>
    @Inject lateinit var userDataSourceProvider: Provider<UserApi>
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Scoped to the host activity, so the query state is shared with anything else in that
     * activity that requests the same view model.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; calling dispatchAction before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher
    /**
     * Assigned in onActivityCreated, and onStart, onResume, the click handlers and the
     * searchEvents collector all depend on it.
     */
    private lateinit var searchAnalyticsLogger: SearchAnalyticsLogger

    /**
     * Arguments are read on first access, which happens in createPresenter; a missing
     * "arg_search_mode" falls back to SearchMode.Default.
     */
    private val searchMode: SearchMode by lazy { readSearchModeArgument() }

    /**
     * Holds the trimmed query that has already had its one retry. For example, a first error for "
     * shoes " stores "shoes" and reloads, a second error for "shoes" only shows the error, and an
     * error for "boots" retries again.
     */
    private var lastRetriedQuery: String? = null
    // endregion

    // region: Views
    private lateinit var suggestionsAdapter: SearchItemAdapterDelegate

    private lateinit var searchRootContainer: ConstraintLayout

    private lateinit var emptyStateContainer: NestedScrollView

    /**
     * Hosts suggestionsAdapter and swaps visibility with emptyStateContainer in the content and
     * empty-state methods.
     */
    private lateinit var suggestionsList: RecyclerView

    private lateinit var promotedCategories: ComposeView
    // endregion

    // region: Setup Methods
    private fun findViews() {
        // Each lookup uses !!, so fragment_search must contain all four ids or this throws a
        // NullPointerException.
        with(requireView()) {
            searchRootContainer = findViewById<ConstraintLayout>(R.id.search_root_layout)!!
            suggestionsList = findViewById<RecyclerView>(R.id.search_suggestions_list)!!
            suggestionsList.updateBottomPadding()
            emptyStateContainer = findViewById<NestedScrollView>(R.id.empty_state_container)!!
            promotedCategories = findViewById<ComposeView>(R.id.promoted_categories)!!
        }
    }

    /**
     * Set up adapters for Autocomplete and suggestions.
     */
    private fun setupSuggestionsAdapter() {
        // Registers SearchItemAdapterDelegate as the main delegate plus three default factory
        // delegates, each given this fragment as click listener; the !! on listener makes any
        // factory throw if no listener is supplied.
        suggestionsAdapter = SectionedItemAdapter.SectionedAdapterBuilder.create(
            context,
            this,
            ::SearchItemAdapterDelegate
        )
            .setDefaultFactoryDelegate { context, inflater, listener ->
                SearchHeaderAdapterDelegate(
                    context = context,
                    layoutInflater = inflater,
                    onClickListener = listener!!
                )
            }
            .setDefaultFactoryDelegate { context, inflater, listener ->
                ResumeJourneyAdapterDelegate(
                    context = context,
                    layoutInflater = inflater,
                    onClickListener = listener!!,
                    onItemClicked = { action -> action?.let { presenter.onActionClicked(it) } },
                    onItemRemoved = { term, journeyId -> removeSuggestion(term, journeyId) }
                )
            }
            .setDefaultFactoryDelegate { context, inflater, listener ->
                SuggestionHeaderAdapterDelegate(
                    context = context,
                    layoutInflater = inflater,
                    onClickListener = listener!!
                )
            }
            .build()

        suggestionsList.adapter = suggestionsAdapter
        // A span count of 1 makes the grid lay out as a single column.
        suggestionsList.layoutManager = GridLayoutManager(requireContext(), 1)
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new dispatcher is created each time the view is created, so it matches the current
        // view.
        val createdAgent = agentFactory.createDispatcher()
        agent = createdAgent
        // Presenter state is restored before the observers below start, so restored state is
        // already in place when the first query emission arrives.
        presenter.restoreState(savedInstanceState)
        findViews()
        setupSuggestionsAdapter()
        observeSearchViewModel()
        bindTouchListeners()
    }

    /**
     * Creates the analytics logger before loadData, and after onViewCreated, so viewLifecycleOwner
     * is already available to loadData.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        searchAnalyticsLogger = SearchAnalyticsLogger(analyticsLogger)
        loadData()
    }

    override fun onStart() {
        super.onStart()
        searchAnalyticsLogger.logScreenLoaded()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if this fragment is hosted by an activity other than
        // SearchActivity.
        searchAnalyticsLogger.logScreenView(activity as SearchActivity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    /**
     * The remove icon must carry its term as a String tag; any view id not matched here is treated
     * as a tapped suggestion row.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.remove_suggestion_icon -> removeSuggestion(view.tag as String)
            R.id.suggestion_header_clear_history -> clearSearchHistory()
            else -> searchTermSelected(view)
        }
    }

    /**
     * Only updates the view model; the presenter hears about the change through the queryState
     * collector.
     */
    override fun onTextInput(term: String) {
        viewModel.onTextInput(term)
    }

    /**
     * The search context may be null when the "arg_search_context" argument is absent; reading
     * searchMode here triggers its lazy initializer.
     */
    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(
            searchDataSource = searchDataSourceProvider.get(),
            userDataSource = userDataSourceProvider.get(),
            searchContext = BundleArgs.getParcelable(requireArguments(), "arg_search_context", SearchContext::class.java),
            searchMode = searchMode
        )
    }

    // region: Data loading
    override fun loadData() {
        // Reads the current query once, trimmed, instead of collecting the flow, so it serves as a
        // one-shot reload.
        viewLifecycleOwner.lifecycleScope.launch {
            val query = viewModel.queryState.value.trim()
            presenter.onQueryChanged(query)
        }
    }
    // endregion

    // region: Content and error state
    override fun showContent() {
        super.showContent()
        emptyStateContainer.visibility = GONE_VISIBILITY
        suggestionsList.visibility = View.VISIBLE
    }

    /**
     * Unlike showContent, this and hideContent do not call the superclass.
     */
    override fun showEmptyState() {
        emptyStateContainer.visibility = View.VISIBLE
        suggestionsList.visibility = GONE_VISIBILITY
    }

    override fun hideContent() {
        emptyStateContainer.visibility = GONE_VISIBILITY
        suggestionsList.visibility = GONE_VISIBILITY
    }

    /**
     * Retrying is bounded: an error triggers one more load per query, and a further error for the
     * same query does not retry again.
     */
    override fun onError(error: ApiException) {
        // The error is shown before the retry check, so every error is displayed even when no
        // reload follows.
        showError(error)
        val query = viewModel.queryState.value.trim()
        if (query != lastRetriedQuery) {
            lastRetriedQuery = query
            loadData()
        }
    }
    // endregion

    // region: Autocomplete methods
    private fun searchTermSelected(selectedView: View) {
        // Ignores clicks that arrive after the fragment has been detached.
        if (!isAdded) return

        // Assumes the tapped view's parent is the row attached to the RecyclerView; if getItem
        // finds no item for the position, the handler stops.
        val viewHolder = selectedView.parent as ViewGroup

        val position = suggestionsList.getChildAdapterPosition(viewHolder)

        val item = suggestionsAdapter.getItem(position) ?: return
        val selection = SearchPresenter.SuggestionSelection(position, item)

        // Only suggestion items are logged, and isAutocompleteSuggestion is true just for the
        // AutocompleteItem subtype.
        if (item is SuggestionItem) {
            searchAnalyticsLogger.logSearchResultClick(
                term = item.term,
                isAutocompleteSuggestion = item is AutocompleteItem,
                position = position
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            presenter.onSuggestionSelected(selection)
        }
    }
    // endregion

    // region: SearchView methods
    override fun setData(data: List<SearchItem>?) {
        // Null clears the list and forces a full refresh. Otherwise the diff is computed against
        // the old items before setItems replaces them, and updates are dispatched only afterwards.
        if (data == null) {
            suggestionsAdapter.items.clear()
            suggestionsAdapter.notifyDataSetChanged()
        } else {
            val result = DiffUtil.calculateDiff(SearchItemDiffCallback(suggestionsAdapter.items, data))
            suggestionsAdapter.setItems(data)
            result.dispatchUpdatesTo(suggestionsAdapter)
        }

        // Runs for null and empty data too, so the list is made visible even when it has no rows.
        showContent()
    }

    override fun getItems(): List<SearchItem> = suggestionsAdapter.items

    /**
     * Meta counts are ignored on this screen.
     */
    override fun reportMetaCount(meta: Meta?) = Unit

    override fun dispatchAction(action: Action) {
        dispatch(agent, action)
    }

    /**
     * Every extra is stored as its toString(), so an Int 3 arrives as the string "3", and the
     * resulting intent is started directly from this fragment.
     */
    override fun dispatchAction(action: Action, extras: Map<String, Any>) {
        dispatch(agent, action) { intent ->
            extras.forEach { (k, v) -> intent.putExtra(k, v.toString()) }
            startActivity(intent)
        }
    }

    override fun showAlert(title: String, message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
            .show()
    }

    /**
     * Dark mode holds when uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES; the
     * colour filter is applied only in light mode. A null navBox hides the view and composes
     * nothing.
     */
    override fun populateNavBox(navBox: ContentSectionNavBox?) {
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val navBoxUiItem = navBox?.toNavBoxSectionUiItem(isDarkTheme = isDarkMode, applyColorFilter = !isDarkMode)

        promotedCategories.visibility = if (navBoxUiItem != null) View.VISIBLE else GONE_VISIBILITY

        promotedCategories.setThemedContent {
            if (navBoxUiItem != null) {
                NavBoxSectionHost(
                    sectionUiItem = navBoxUiItem,
                    modifier = Modifier.padding(
                        top = ThemeTokens.spacing.section,
                        bottom = ThemeTokens.spacing.section
                    ),
                    onItemClick = { item -> item.action?.let { dispatchAction(it) } },
                    onExpandedChange = { _ -> }
                )
            }
        }
    }

    /**
     * Returns the term, which may be null, to the calling activity with RESULT_OK and then closes
     * the screen.
     */
    override fun returnSearchTerm(term: String?) {
        val intent = Intent().apply {
            putExtra("search_term_searchable_listing", term)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    // endregion
    // region: Helper methods

    private fun clearSearchHistory() {
        // Analytics is logged right away, without waiting for the presenter's clear operation to
        // finish.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.clearSearchHistory()
        }
        searchAnalyticsLogger.logClearHistory()
    }

    /**
     * Plain suggestions pass only the term, while resume-journey rows also pass their journey id.
     */
    private fun removeSuggestion(name: String?, id: String? = null) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.onSuggestionItemRemoval(name, id)
        }
    }

    /**
     * All three containers share this fragment's onTouch, which returns false, so touches still
     * reach their normal handling.
     */
    private fun bindTouchListeners() {
        searchRootContainer.setOnTouchListener(this)
        emptyStateContainer.setOnTouchListener(this)
        suggestionsList.setOnTouchListener(this)
    }

    private fun observeSearchViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished presenter call when a newer query arrives.
            // Visibility is checked on the untrimmed text, so " " hides the promoted categories
            // while the presenter receives "".
            viewModel.queryState.collectLatest { query ->
                setPromotedCategoriesVisible(query.isEmpty())
                presenter.onQueryChanged(query.trim())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each search event goes to the presenter first and is then logged as a search term.
            viewModel.searchEvents.collectLatest { term ->
                presenter.onSearchTermChanged(term)
                searchAnalyticsLogger.logSearchTerm(term)
            }
        }
    }

    private fun setPromotedCategoriesVisible(isVisible: Boolean) {
        promotedCategories.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
    }

    private fun readSearchModeArgument(): SearchMode =
        BundleArgs.getSerializable(requireArguments(), "arg_search_mode", SearchMode::class.java) ?: SearchMode.Default

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false means this listener never consumes the touch event.
        return false
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }
}
