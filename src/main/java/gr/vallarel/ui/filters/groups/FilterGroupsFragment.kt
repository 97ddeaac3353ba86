/*
 * Hosts the filter groups screen and passes every user input to an MVI view model as an action
 * through viewModel.handle. Adapter events, button panel clicks and URLs arriving through the
 * shared cache all take that path. Screen states and side effects come back into handleScreenState
 * and handleSideEffect. The Compose button panel and explanation sheet read the snapshot-backed
 * uiState and explanation fields, so assigning them recomposes those views. The screen reports
 * results to its host only through fragment results, and onViewCreated must run before any event
 * because it creates the dispatcher and the adapter.
 */
package gr.vallarel.ui.filters.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import sdk.router.ActionDispatcher
import agents.AgentFactory
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.viewBinding
import app.view.ktx.resetSystemBars
import ktx.screenBounds
import app.filters.price.FilterGroupAdapter
import app.filters.price.FilterGroupAdapter2
import app.filters2.SheetState
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentFilterGroupsBinding
import api.ConfigurationStore
import gr.vallarel.ui.filters.groups.mvi.ActionEffect
import filter.state.Bound
import gr.vallarel.ui.filters.groups.mvi.CommandAction
import gr.vallarel.ui.filters.groups.mvi.Disabled
import gr.vallarel.ui.filters.groups.mvi.ErrorState
import filter.state.ExpansionStateChange
import filter.state.FilterAction
import gr.vallarel.ui.filters.groups.mvi.FilterGroupSideEffect
import gr.vallarel.ui.filters.groups.mvi.FilterGroupsScreenState
import filter.state.LoadAction
import filter.state.ShowingContentState
import filter.state.SubmitFiltersAction
import filters.buttons.ButtonPanelUiState
import buttons.UiFiltersButtonPanel
import gr.vallarel.ui.filters.adapters.ExpansionChange
import gr.vallarel.ui.filters.adapters.Explanation
import gr.vallarel.ui.filters.adapters.FilterClick
import gr.vallarel.ui.filters.adapters.FilterGroupsAdapterEvent
import gr.vallarel.ui.filters.adapters.PriceRangeChange
import gr.vallarel.ui.filters.adapters.RangeChange
import gr.vallarel.ui.filters.adapters.BraroRen
import gr.vallarel.utils.ErrorMessageHandler
import mvi.ActionsHandlerViewModel
import app.navigation.dispatch
import vallarel.sdk.action.Action
import vallarel.sdk.action.Command
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.ReplaceContent
import vallarel.sdk.action.UpdateSections
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.router.LoopbackUrlParams
import app.filters3.FilterAnalyticsLogger
import app.filters3.WebUrlState
import sheets.FilterExplanationBottomSheet
import theme.AppTheme
import theme.setThemedContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment whose injected collaborators supply configuration, analytics, error display and a
 * shared URL source; the view model owns filter state.
 */
@AndroidEntryPoint
class FilterGroupsFragment : HiltFilterGroupsFragment() {

    @Inject
    lateinit var agentFactory: AgentFactory

    @Inject
    lateinit var sharedCache: WebUrlState

    @Inject
    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    @Inject
    lateinit var analyticsLogger: FilterAnalyticsLogger

    @Inject
    lateinit var errorHandler: ErrorMessageHandler

    /**
     * Assigned in onViewCreated and used only for ActionEffect side effects, so a side effect
     * arriving before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher
    private val viewModel: ActionsHandlerViewModel by viewModels()

    /**
     * Read lazily from the arguments written by newInstance; if the key is absent the first access
     * in onViewCreated throws IllegalArgumentException.
     */
    private val filterGroupsUrl: WebUrl by lazy {
        BundleCompat.getParcelable(requireArguments(), "load_filter_groups_url", WebUrl::class.java)
            ?: throw IllegalArgumentException("Missing Filter Groups URL")
    }

    /**
     * May be null; it is only handed back unchanged inside the submit result bundle.
     */
    private val urlParams: LoopbackUrlParams? by lazy {
        BundleCompat.getParcelable(requireArguments(), "url_params", LoopbackUrlParams::class.java)
    }

    /**
     * Resolved once, on first access when the adapter is built, and kept for the fragment's
     * lifetime.
     */
    private val currency: Currency by lazy { applicationConfigLocalDataSource.getApplicationConfiguration().currency }

    private lateinit var adapter: FilterGroupAdapter2

    /**
     * Compose snapshot state, so every copy assigned here recomposes the button panel; isLoading
     * and isEnabled are toggled from several paths below.
     */
    private var uiState: ButtonPanelUiState by mutableStateOf(ButtonPanelUiState())
    /**
     * A non-null value makes the explanation sheet host compose the sheet; the Explanation event
     * sets it and the sheet's dismissal clears it.
     */
    private var explanation: Explanation? by mutableStateOf(null)

    /**
     * Binds to the view returned by onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(FragmentFilterGroupsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_filter_groups, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen logs the load again.
        analyticsLogger.onFiltersLoaded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new dispatcher is created for each view, so side effects use the one tied to the
        // current view.
        agent = agentFactory.createDispatcher()

        // Binding, adapter and Compose hosts must exist before collection starts, because rendered
        // states write into them.
        initialScreenState()
        viewModel.collectScreenStates(lifecycle, screenStateObserver = ::handleScreenState)
        viewModel.collectSideEffects(lifecycle, sideEffectObserver = ::handleSideEffect)
        // Initial load from the argument URL; later loads replace it through the same handle call.
        viewModel.handle(LoadAction(filterGroupsUrl))

        // URLs published to the shared cache by other screens trigger a fresh load, and the cache
        // is cleared after each one is handed to the view model.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedCache.url.collect { url ->
                if (isAdded && url != null) {
                    viewModel.handle(LoadAction(url))
                    sharedCache.clear()
                }
            }
        }
    }

    private fun handleEditingFilters(view: View) {
        // Restores the system bars for the given view before a price change reload.
        resetSystemBars(view)
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
        }
    }

    private fun handleScreenState(screenState: FilterGroupsScreenState) {
        // States can arrive after detachment, when requireActivity would throw, so they are
        // dropped then.
        if (!isAdded) return
        when (screenState) {
            Disabled -> showDisabledState()
            is ShowingContentState -> renderContent(screenState)
            is ErrorState -> {
                // Stops the loading indicator before the error is shown and the screen posts its
                // dismissal.
                uiState = uiState.copy(isLoading = false)
                errorHandler.handleVersionError(requireActivity(), screenState.error)
                dismiss()
            }
        }
    }

    private fun handleSideEffect(sideEffect: FilterGroupSideEffect) {
        // Same detachment guard as for screen states.
        if (!isAdded) return

        when (sideEffect) {
            is ActionEffect -> dispatch(agent, sideEffect.action)
            is SubmitFiltersAction -> {
                // A submit logs both apply and close, then returns snapshot, URL params and submit
                // action to the host under one result key.
                analyticsLogger.onApplyButtonClick()
                analyticsLogger.onFiltersCloseClick()
                Bundle().apply {
                    putParcelable("filters_snapshot", sideEffect.filtersSnapshot)
                    putParcelable("url_params", urlParams)
                    putParcelable("filters_submit_action", sideEffect.submitAction)
                }.also { bundle -> setFragmentResult("filter_bottom_sheet_result", bundle) }
            }
        }
    }

    private fun initialScreenState() {
        // Only the close button shows at first; renderContent decides later whether the title
        // appears.
        binding.header.title.visibility = View.GONE
        binding.header.back.visibility = View.GONE
        binding.header.close.visibility = View.VISIBLE
        binding.header.close.setOnClickListener { dismiss() }
        setupComposeButtonPanel()
        setupExplanationBottomSheet()
        // Custom layout manager that turns off predictive item animations and guards layout.
        binding.filterGroupsList.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun supportsPredictiveItemAnimations() = false

            // Logs instead of crashing when the list data changes during layout
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    Logger.error("Inconsistency detected")
                }
            }
        }
        // Callbacks wrap raw actions in FilterAction, route typed events to
        // onFilterGroupsAdapterAction, and disable the button panel while a group is expanded:
        // isExpanded true gives isEnabled false.
        adapter = FilterGroupAdapter2(
            requireContext(),
            layoutInflater,
            analyticsLogger,
            currency,
            { action -> viewModel.handle(FilterAction(action)) },
            ::onFilterGroupsAdapterAction,
            { isExpanded ->
                uiState.let { actions -> uiState = actions.copy(isEnabled = !isExpanded) }
            }
        )
        binding.filterGroupsList.adapter = adapter
    }

    /**
     * Turns each adapter event into a view model action, a UI state change or a fragment result.
     */
    private fun onFilterGroupsAdapterAction(event: FilterGroupsAdapterEvent) {
        if (!isAdded) return
        when (event) {
            is FilterClick -> {
                viewModel.handle(LoadAction(event.url))
            }

            is ExpansionChange -> {
                viewModel.handle(ExpansionStateChange(event.filterGroupId, event.state))
                // Only an expansion triggers the header scroll; collapsing only updates state.
                if (event.state == SheetState.EXPANDED) scrollToGroupHeader(event.position)
            }

            is RangeChange -> {
                // Each provided bound is rewritten as a float string, e.g. 10 becomes "10.0"; a
                // missing side stays null and is left unset in the LoadAction.
                val max = event.max?.let { maxValue ->
                    Bound.Max(event.id, maxValue.toFloat().toString())
                }
                val min = event.min?.let { maxValue ->
                    Bound.Min(event.id, maxValue.toFloat().toString())
                }
                viewModel.handle(
                    LoadAction(
                        url = event.url,
                        customMaxFilter = max,
                        customMinFilter = min
                    )
                )
            }

            is Explanation -> {
                // Assigning the state is enough to compose the sheet; no fragment transaction is
                // involved.
                explanation = event
                analyticsLogger.onFilterExplanationClick(event.filterGroupId)
            }

            is PriceRangeChange -> {
                handleEditingFilters(binding.root)
                viewModel.handle(
                    LoadAction(
                        url = event.url,
                        minPrice = event.min,
                        maxPrice = event.max
                    )
                )
            }

            is BraroRen -> {
                // Show more is delegated to the host through a fragment result; this screen starts
                // no load for it.
                val bundle = Bundle().apply {
                    putParcelable("load_show_more_filters", event.params)
                }
                setFragmentResult("navigate_to_show_more_filters", bundle)
            }
        }
    }

    private fun setupComposeButtonPanel() {
        // Disposes the composition with the view tree lifecycle so the panel does not outlive the
        // fragment's view.
        binding.buttonPanel.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.buttonPanel.setThemedContent {
            UiFiltersButtonPanel(
                uiState = uiState,
                onClick = ::onButtonPanelAction
            )
        }
    }

    /**
     * ReplaceContent loads its URL, the two section update types are cast to Command and sent as
     * commands, and any other action goes through as FilterAction.
     */
    private fun onButtonPanelAction(action: Action) {
        when (action) {
            is ReplaceContent -> viewModel.handle(LoadAction(action.url))
            is UpdateSections, is PartialUpdateSection -> viewModel.handle(CommandAction(action as Command))
            else -> viewModel.handle(FilterAction(action))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun setupExplanationBottomSheet() {
        // Returns early when detached; the sheet host is then never given content.
        if (!isAdded) return
        binding.explanationSheetHost.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.explanationSheetHost.setThemedContent {
            // The sheet is in the composition only while explanation is non-null; onDismiss nulls
            // it, which removes the sheet.
            explanation?.let { shown ->
                FilterExplanationBottomSheet(
                    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                    shape = AppTheme.shapes.sheet,
                    containerColor = AppTheme.colors.surface.sheet.background,
                    title = shown.title,
                    explanation = shown.explanation,
                    onDismiss = { explanation = null },
                )
            }
        }
    }

    private fun dismiss() {
        // Does not remove the fragment itself; it logs the abort and leaves closing to whoever
        // listens for the empty dismissal result.
        analyticsLogger.onFiltersAbort()
        setFragmentResult("filter_bottom_sheet_dismissed", Bundle.EMPTY)
    }

    /**
     * Fades the list linearly over 300 ms to the given alpha: 0.4 while disabled, 1 once content
     * arrives.
     */
    private fun animateListAlpha(alpha: Float) {
        val listAnimator = binding.filterGroupsList.animate()
        listAnimator.interpolator = LinearInterpolator()
        listAnimator.duration = 300
        listAnimator.alpha(alpha)
        listAnimator.start()
    }

    private fun renderContent(content: ShowingContentState) {
        animateListAlpha(1F)
        binding.header.title.visibility = if (content.isTitleVisible) View.VISIBLE else View.GONE
        // A null title keeps the text already shown.
        content.title?.let { binding.header.title.text = it }
        // Clears loading and updates the buttons, but keeps isEnabled as the adapter's expansion
        // callback left it.
        uiState = uiState.copy(
            submitButton = content.submitButton,
            clearButton = content.clearButton,
            isLoading = false
        )
        binding.filterGroupsDisabledView.visibility = View.GONE
        adapter.updateFilters(content.filterGroups)
    }

    private fun showDisabledState() {
        // Marks the panel as loading and shows the blocking overlay while the list fades.
        uiState = uiState.copy(isLoading = true)
        binding.filterGroupsDisabledView.visibility = View.VISIBLE
        animateListAlpha(0.4F)
    }

    /**
     * If the expanded header ends near the panel, e.g. panel top 1800 minus an offset of 100 gives
     * 1700 and header bottom 1750 ≥ 1700, the list scrolls by a fixed offset after the section's
     * animation duration. An off-screen position has no holder, so nothing happens.
     */
    private fun scrollToGroupHeader(position: Int) {
        val holder = binding.filterGroupsList.findViewHolderForAdapterPosition(position)
        if (holder is FilterGroupAdapter.FilterGroupViewHolder) {
            val bottom = holder.headerContainer.screenBounds().bottom
            val top = binding.buttonPanel.screenBounds().top - resources
                .getDimensionPixelOffset(R.dimen.last_visible_filter_group_max_header_offset)
            if (bottom >= top) {
                binding.filterGroupsList.postDelayed(
                    {
                        binding.filterGroupsList.smoothScrollBy(
                            0, resources.getDimensionPixelOffset(
                                R.dimen.last_visible_filter_group_scroll_offset
                            ),
                            LinearInterpolator(), 150
                        )
                    },
                    holder.filtersSection.duration
                )
            }
            // Rebinds the item whether or not a scroll was scheduled.
            binding.filterGroupsList.adapter?.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Keys must match those read by the lazy filterGroupsUrl and urlParams properties;
         * urlParams may be null.
         */
        fun newInstance(url: WebUrl, urlParams: LoopbackUrlParams?): FilterGroupsFragment {
            return FilterGroupsFragment().also { fragment ->
                Bundle(2).apply {
                    putParcelable("load_filter_groups_url", url)
                    putParcelable("url_params", urlParams)
                }.also { bundle -> fragment.arguments = bundle }
            }
        }
    }
}
