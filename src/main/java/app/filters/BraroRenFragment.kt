/*
 * Shows a filter screen driven by FiltersViewModel: user input becomes Load, Search, Back and
 * Submit intents, and the screen states and side effects the view model emits are rendered back.
 * The first load starts in onViewCreated with the URL from the arguments and the current search
 * text, and later loads from list rows and pills carry the same query. A content state builds the
 * list adapter only when none exists and otherwise just replaces its items, pushes button data
 * into the shared uiState read by the Compose panel, and toggles the search bar. Side effects
 * leave the screen only through fragment results, so the host must listen on these result keys.
 */
package app.filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.api.ApiException
import app.filters2.FilterType
import app.filters3.BackNavigable
import app.filters3.FilterAnalyticsLogger
import app.fragment.viewBinding
import app.navigation.dispatch
import garletor.FilterSegmentListAdapter
import app.ui.binding.SearchResultsBinding as FragmentBraroRenBinding
import app.view.ktx.setKeyboardWindowBehaviour
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import filters.buttons.ButtonPanelUiState
import filters.buttons.UiFiltersButtonPanel
import gr.vallarel.ui.filters.more.FilterSegmentItem
import gr.vallarel.utils.ErrorMessageHandler
import javax.inject.Inject
import pills.ShowChips
import pills.toChip
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import sheet.BottomSheetController
import sheet.HeightObserver
import braroren.mvi.Back as BackAction
import braroren.mvi.Submit as ExecuteCommand
import braroren.mvi.ExitWithFilterGroupsSync
import braroren.mvi.FiltersApplied
import braroren.mvi.Load as LoadAction
import braroren.mvi.Search as SearchAction2
import braroren.mvi.BraroRenScreenState
import braroren.mvi.BraroRenEffect as BraroRenSideEffect
import braroren.mvi.ShowingContent
import braroren.mvi.ShowingError
import braroren.mvi.ShowingItems
import braroren.mvi.ShowingLoading
import vallarel.sdk.action.Action
import vallarel.sdk.action.Command
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.UpdateSections
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.LoopbackUrlParams
import theme.setThemedContent

@AndroidEntryPoint
class BraroRenFragment : HiltFragmentBase(), BackNavigable {

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation but not the
     * fragment.
     */
    private val viewModel: FiltersViewModel by viewModels()
    private val binding: FragmentBraroRenBinding by viewBinding(FragmentBraroRenBinding::bind)
    /**
     * Resolved on first access in onViewCreated, so a fragment created without this argument fails
     * there with IllegalArgumentException.
     */
    private val webUrl by lazy {
        BundleCompat.getParcelable(requireArguments(), "load_show_more_filters", WebUrl::class.java)
            ?: throw IllegalArgumentException("Missing Filter URL")
    }
    /**
     * May be null; it is only echoed back to the host inside the FiltersApplied result.
     */
    private val urlParams: LoopbackUrlParams? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, "url_params", LoopbackUrlParams::class.java) }
    }
    /**
     * Null only when there are no arguments, since Bundle.getBoolean gives false for a missing
     * key; setupHeader treats null as true.
     */
    private val showBackButton: Boolean? by lazy { arguments?.getBoolean("show_back_button") }

    /**
     * Compose state read inside the button panel's content, so every setUiState write recomposes
     * the panel.
     */
    private val uiState = mutableStateOf(ButtonPanelUiState())

    @Inject lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Assigned in onViewCreated; an item action dispatched before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher
    @Inject lateinit var analyticsLogger: FilterAnalyticsLogger
    @Inject lateinit var errorHandler: ErrorMessageHandler
    @Inject lateinit var sharedCache: FiltersCache

    /**
     * Stays null until the first content state, and displayContent uses that null to choose
     * between creating the adapter and only updating its items.
     */
    private var adapter: FilterSegmentListAdapter? = null
    /**
     * Held so the next visible setSearchVisible call can detach it before attaching a new one.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Reads the view binding, so it is valid only while the view exists.
     */
    private val searchQuery: String get() = binding.searchContainer.input.text.toString()

    companion object Factory {
        fun newInstance(
            url: WebUrl,
            urlParams: LoopbackUrlParams?,
            showBackButton: Boolean = true
        ) = BraroRenFragment().apply {
            // These keys must match the ones read by the lazy properties above and by the result
            // bundle in handleSideEffect.
            arguments = Bundle(2).apply {
                putParcelable("load_show_more_filters", url)
                putParcelable("url_params", urlParams)
                putBoolean("show_back_button", showBackButton)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_show_more_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the collectors start, because list item actions dispatch through it.
        agent = agentFactory.createDispatcher()

        // Puts the view into its pre-data look (search hidden, spinner shown, header hidden)
        // before any state is rendered.
        configureListMargins()
        viewModel.collectScreenStates(
            lifecycle = lifecycle,
            collector = ::handleScreenState,
        )
        viewModel.collectSideEffects(
            lifecycle = lifecycle,
            collector = ::handleSideEffect
        )
        // The query is whatever the search field holds at this moment.
        viewModel.handle(LoadAction(url = webUrl, query = searchQuery))
    }

    private fun handleScreenState(screenState: BraroRenScreenState) {
        // States that arrive after the fragment is detached are dropped, since rendering needs
        // requireActivity and the binding.
        if (!isAdded) return
        when (screenState) {
            is ShowingContent -> displayContent(screenState)
            is ShowingError -> showError(screenState.error)
            is ShowingItems -> displayItems(screenState.items)
            // ShowingLoading is matched by identity because it carries no data.
            ShowingLoading -> showLoading()
        }
    }

    private fun handleSideEffect(sideEffect: BraroRenSideEffect) {
        if (!isAdded) return
        when (sideEffect) {
            is FiltersApplied -> {
                // The host receives the view model's filter snapshot together with the same
                // url_params this fragment was opened with.
                val details = Bundle().apply {
                    putParcelable("filters_snapshot", sideEffect.filtersSnapshot)
                    putParcelable("url_params", urlParams)
                }
                // Sent under a fixed key, so only a listener registered for
                // filter_bottom_sheet_result sees applied filters.
                setFragmentResult("filter_bottom_sheet_result", details)
            }
            is ExitWithFilterGroupsSync -> {
                // The flag from the effect is passed through unchanged for the host to decide how
                // far back to go.
                val enableBackNavigation = sideEffect.enableBackNavigation
                val result = Bundle().apply { putBoolean("enable_back_navigation", enableBackNavigation) }
                setFragmentResult("navigate_back", result)
                // The shared cache is written only when the effect carries a URL, and after the
                // back result is already sent.
                sideEffect.url?.let { sharedCache.setUrl(it) }
            }
        }
    }

    private fun configureListMargins() = with(binding) {
        searchContainer.layout.isGone = true
        loadingProgressBar.isVisible = true

        // The cast requires the list's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        val listParams = list.layoutParams as ConstraintLayout.LayoutParams
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.default_margin_4)
        val listBubbleMargin = resources.getDimensionPixelSize(R.dimen.default_margin_4)

        // Only the start and end margins change; the existing top and bottom margins are copied
        // back so they stay as laid out.
        listParams.setMargins(listBubbleMargin, listParams.topMargin, defaultMargin, listParams.bottomMargin)
        list.layoutParams = listParams

        setupHeader()
    }

    private fun setUiState(state: ButtonPanelUiState) {
        uiState.value = state
    }

    private fun setupHeader() {
        // The header stays hidden until displayContent fills in the title.
        binding.header.container.isGone = true
        // The back button shows unless the fragment was explicitly created with showBackButton set
        // to false.
        binding.header.back.isVisible = showBackButton ?: true
        binding.header.back.setOnClickListener { onBackClicked() }
        binding.header.close.setOnClickListener { onDismissClicked() }
    }

    private fun onBackClicked() {
        viewModel.handle(BackAction())
    }

    private fun onDismissClicked() {
        // Dismissal skips the view model entirely and sends an empty result straight to the host.
        setFragmentResult("filter_bottom_sheet_dismissed", Bundle.EMPTY)
    }

    private fun setSearchVisible(isVisible: Boolean) {
        // The header divider is shown exactly when the search bar is hidden.
        binding.header.divider.isVisible = !isVisible
        with(binding.searchContainer) {
            layout.isVisible = isVisible

            // Hiding the bar returns here and leaves any previously attached listeners and
            // observers in place.
            if (!isVisible) return
            setKeyboardWindowBehaviour(input)
            layout.isVisible = true
            // displayContent calls this on every content state. Each visible call replaces the
            // previous TextWatcher and adds another height observer, so one keystroke dispatches
            // SearchAction2 once.
            searchWatcher?.let { input.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button tracks whether the current text is non-blank, e.g. typing a
                    // space leaves it hidden.
                    searchInputClear.isVisible = !text.isNullOrBlank()
                    viewModel.handle(SearchAction2(text.toString()))
                }
            }
            searchWatcher = watcher
            input.addTextChangedListener(watcher)
            // setOnEditorActionListener replaces the earlier listener, so repeated calls keep only
            // one.
            input.setOnEditorActionListener { _, actionId, _ ->
                onSearchEditorAction(actionId)
            }
            searchInputClear.setOnClickListener { onSearchClearClicked() }

            // Show the cursor in the search input only while the observed height is non-zero.
            val controller = BottomSheetController.create(
                requireActivity(),
                requireActivity().findViewById<View>(android.R.id.content)!!
            )
            controller.addHeightObserver(object : HeightObserver {
                override fun onChanged(value: Int) {
                    input.isCursorVisible = value != 0
                }
            })
        }
    }

    private fun onSearchEditorAction(actionId: Int): Boolean {
        // Done only drops focus and hides the clear button; the text and the search results are
        // left as they are.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.searchContainer.input.clearFocus()
            binding.searchContainer.searchInputClear.isVisible = false
        }
        // Returning false lets the IME's default handling of the action still run.
        return false
    }

    private fun onSearchClearClicked() {
        binding.searchContainer.searchInputClear.isVisible = false
        // Clearing the text fires onTextChanged, which sends a Search with an empty string.
        binding.searchContainer.input.text.clear()
    }

    private fun setupAdapter(type: FilterType, items: List<FilterSegmentItem>) = with(binding) {
        // The filter type is taken from the first content state; later states reuse this adapter
        // and change only its items.
        adapter = FilterSegmentListAdapter(
            context = requireContext(),
            inflater = requireActivity().layoutInflater,
            type = type,
            onFilterSelection = this@BraroRenFragment::onUrlClicked,
            onAction = this@BraroRenFragment::onActionClicked
        ).apply { items2 = items }
            .also { list.adapter = it }
    }

    /**
     * Selecting a row reloads the screen from that row's URL while keeping the typed query.
     */
    private fun onUrlClicked(url: WebUrl) = viewModel.handle(
        LoadAction(
            url = url,
            query = searchQuery,
        )
    )

    private fun onActionClicked(action: Action) {
        // Non-filter actions bypass the view model and go straight to the router dispatcher.
        dispatch(agent = agent, action = action)
    }

    private fun setupComposeButtonPanel() = with(binding) {
        // The composition is disposed with the view tree's lifecycle, so it does not outlive the
        // fragment's view.
        buttonPanel.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        buttonPanel.setThemedContent {
            // Every panel action is logged as a close click first, then only UpdateSections and
            // PartialUpdateSection are forwarded as Submit; any other action stops after the log
            // call.
            UiFiltersButtonPanel(
                state = uiState.value,
                onAction = { action ->
                    analyticsLogger.onFiltersCloseClick()
                    when (action) {
                        is UpdateSections,
                        is PartialUpdateSection -> {
                            viewModel.handle(ExecuteCommand(action))
                        }
                    }
                }
            )
        }
    }

    /**
     * Either display the final list items or the empty state.
     *
     * @param items the list items to display
     */
    private fun displayItems(items: List<FilterSegmentItem>) = with(binding) {
        // When no adapter exists yet the items are not stored, but the list and empty views are
        // still toggled.
        adapter?.items2 = items
        // An empty list hides the list and shows the empty state; one or more items does the
        // reverse.
        list.isGone = items.isEmpty()
        emptyStateView.isVisible = items.isEmpty()
    }

    /**
     * Animates the list item alpha.
     *
     * @param value the alpha value (0-1)
     */
    private fun animateListAlpha(value: Float) = with(binding.list.animate()) {
        // A 300 ms linear fade starting from the list's current alpha.
        interpolator = LinearInterpolator()
        duration = 300
        alpha(value)
        start()
    }

    /**
     * Displays the [ShowingContent] state to the user.
     *
     * @param content the computed result to display
     */
    private fun displayContent(content: ShowingContent) = with(binding) {
        // Restores full opacity after showLoading dimmed the list to 0.4.
        animateListAlpha(value = 1f)
        loadingProgressBar.isGone = true
        header.title.text = content.title.value
        header.container.isVisible = true

        searchContainer.pills.setThemedContent {
            // The chips are rebuilt from the new state's pills on every content state.
            val chips = content.pills.map { pill -> pill.toChip() }
            ShowChips(
                chips = chips,
                onAction = { url -> viewModel.handle(LoadAction(url = url, query = searchQuery)) }
            )
        }

        when (adapter) {
            null -> setupAdapter(type = content.type, items = content.segments)
            else -> displayItems(content.segments)
        }

        // Update the Compose UI state to reflect the content properties
        setUiState(uiState.value.copy(submitButton = content.submitButton, isLoading = false))
        // The panel's content is set again on each content state and reads uiState as it was just
        // updated.
        setupComposeButtonPanel()

        setSearchVisible(isVisible = content.isSearchVisible)
    }

    private fun showError(error: ApiException) {
        // Only the empty state view is shown; the list, spinner and header keep whatever state
        // they had.
        errorHandler.handle(requireActivity(), error)
        binding.emptyStateView.isVisible = true
    }

    private fun showLoading() {
        // Dimming the list rather than hiding it keeps old results visible while a load runs.
        animateListAlpha(value = 0.4f)
        // Update the Compose UI state to reflect the loading state
        setUiState(uiState.value.copy(isLoading = true))
    }

    override fun onBackNavigate() {
        // Ignored once the fragment is detached, so a late back press sends nothing to the view
        // model.
        if (!isAdded) return
        // The system back action is marked a device back press, unlike the header back button, which sends a
        // default BackAction.
        viewModel.handle(action = BackAction(isDeviceBackPress = true))
    }
}
