/*
 * Shows a product's specification list in a single-column grid, loading rows through a presenter
 * and restoring them after recreation from an activity-scoped view model. On save, the presenter's
 * state and the adapter's items go into that view model. On the next onActivityCreated they are
 * read back, and loadData runs only if nothing usable was restored. Row types 100, 101 and 102
 * pick the header, explanation and product-guide delegates, and the spacing decoration checks the
 * same numbers. Explanation taps open a sheet, and guide taps log an event and dispatch a URL
 * action.
 */
package sku.specifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter as SectionedAdapter
import app.adapter.SectionedItemAdapter
import sdk.router.ActionDispatcher as Agent
import sdk.router.ActionDispatcherFactory as AgentFactory
import app.fragment.BundleBuilder
import app.fragment.buildBundle
import com.niobiumlabs.android.apps.vallarel.R
import api.SkuApi
import app.ui.decoration.DividerDecoration
import sku.specifications.adapters.SpecificationAdapterDelegate as SkuSpecificationsExplanationDelegate
import sku.specifications.adapters.TitleAdapterDelegate as SkuSpecificationsHeaderDelegate
import sku.specifications.adapters.ProductGuideAdapterDelegate as SkuSpecificationsProductGuideDelegate
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem
import gr.vallarel.ui.sku.vertical.ScrollStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.dispatch
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.router.GoToUrl
import coreui.tools.addContentPadding

class ObraLixFragment : BaseListFragment<SkuSpecificationListItem, ObraLixView, ObraLixPresenter>(), ObraLixView {

    companion object {
        /**
         * setTitle defaults to false and is stored in the arguments bundle under
         * "set_title_argument".
         */
        fun newInstance(setTitle: Boolean = false) = ObraLixFragment().apply {
            val args = buildBundle { b ->
                b.put("set_title_argument", setTitle)
            }
            arguments = args
        }
    }

    /**
     * Activity-scoped, so scroll state is shared with the activity and outlives this fragment's
     * view; the listener is attached in onViewCreated.
     */
    private val scrollStateViewModel: ScrollStateViewModel by activityViewModels()

    /**
     * Activity-scoped holder for presenter state and adapter items, written in onSaveInstanceState
     * and read back in onActivityCreated.
     */
    private val specificationsViewModel: RootObjectItem<SkuSpecificationListItem> by activityViewModels()

    @Inject
    lateinit var skuDataSourceProvider: javax.inject.Provider<SkuApi>

    @Inject
    lateinit var agentFactory: AgentFactory

    /**
     * Set in onViewCreated and must be set before downloadProductGuide dispatches through it.
     */
    private lateinit var agent: Agent

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores only when a saved bundle exists and the view model holds items: after a
        // rotation with 5 items those 5 are shown and no load runs; on first creation, or if the
        // stored list is null or empty, loadData is called.
        val dataLoaded = if (savedInstanceState != null) {
            presenter.restoreState(specificationsViewModel.getSavedState())
            val data = specificationsViewModel.getItems()

            if (!data.isNullOrEmpty()) {
                setData(data)
                true
            } else {
                false
            }
        } else {
            false
        }

        if (!dataLoaded) {
            loadData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The saved state is cleared before the presenter writes into it, so nothing from an
        // earlier save remains; then the current adapter items are copied for restoring.
        specificationsViewModel.resetSavedState()
        presenter.saveInstanceState(specificationsViewModel.getSavedState())
        specificationsViewModel.setItems(adapter.items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_specifications, container, false)
    }

    override fun createPresenter(): ObraLixPresenter {
        // The presenter gets a fresh SkuApi from the provider and resolves string resource ids
        // through this fragment's getString.
        return ObraLixPresenter(skuDataSourceProvider.get()) { stringResource ->
            getString(stringResource)
        }
    }

    override fun loadData() {
        // Runs in lifecycleScope, so the load is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch {
            presenter.loadData(skuViewModel.requireSku().id)
        }
    }

    override fun getTitle(): String {
        return getString(R.string.sku_tab_title_specifications)
    }

    /**
     * Click handling for rows comes from the delegates' callbacks instead.
     */
    override fun onClick(v: View) = Unit

    override fun createLayoutManager(): GridLayoutManager {
        // Span count 1 gives one row per line.
        return GridLayoutManager(context, 1)
    }

    override fun createAdapter(): SectionedItemAdapter<SkuSpecificationListItem> {
        // View type numbers must stay in step with the checks in addSpacingDecoration.
        return SectionedAdapter.SectionedAdapterBuilder.createDefault<SkuSpecificationListItem>(context, this)
            .addFactoryDelegate(100) { ctx, inflater, listener ->
                createHeaderDelegate(ctx, inflater, listener)
            }
            .addFactoryDelegate(101) { ctx, inflater, listener ->
                createExplanationDelegate(ctx, inflater, listener)
            }
            .addFactoryDelegate(102) { ctx, inflater, listener ->
                createProductGuideDelegate(ctx, inflater, listener)
            }
            .build()
    }

    override fun trackScreenViewed() {
        analyticsLogger.logEvent("sku_specs_loaded")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        // Removes scroll listeners added earlier, so the one attached below is the listener left.
        mRecyclerView.clearOnScrollListeners()
        mRecyclerView.addContentPadding(true)
        ScrollStateViewModel.attachScrollListener(scrollStateViewModel, mRecyclerView)
        // The !! throws if the inflated layout has no view with android.R.id.list.
        addSpacingDecoration(view.findViewById<RecyclerView>(android.R.id.list)!!)
    }

    private fun createHeaderDelegate(ctx: Context, inflater: LayoutInflater, clickListener: View.OnClickListener): AdapterDelegate<SkuSpecificationListItem> {
        // The header delegate gets no click callback.
        return SkuSpecificationsHeaderDelegate(ctx, inflater)
    }

    private fun createExplanationDelegate(ctx: Context, inflater: LayoutInflater, clickListener: View.OnClickListener): AdapterDelegate<SkuSpecificationListItem> {
        return SkuSpecificationsExplanationDelegate(ctx, inflater) { explanation ->
            showSpecificationExplanation(explanation)
        }
    }

    private fun showSpecificationExplanation(explanation: SkuSpecificationExplanation) {
        // Shown through parentFragmentManager.
        SpecificationExplanationsSheet.show(explanation, parentFragmentManager)
    }

    private fun createProductGuideDelegate(ctx: Context, inflater: LayoutInflater, clickListener: View.OnClickListener): AdapterDelegate<SkuSpecificationListItem> {
        return SkuSpecificationsProductGuideDelegate(ctx, inflater) { productGuide ->
            downloadProductGuide(productGuide)
        }
    }

    private fun downloadProductGuide(productGuide: SkuProductGuide) {
        // Logs the guide's position as "item_id" and then opens the guide's URL through the
        // dispatcher.
        analyticsLogger.logEventWithParams("sku_product_guide_click", buildBundle { b ->
            b.addProductGuideParams(productGuide)
        })
        dispatch(agent, GoToUrl(productGuide.url.value))
    }

    private fun BundleBuilder.addProductGuideParams(guide: SkuProductGuide): BundleBuilder {
        return put("item_id", guide.position)
    }

    private fun addSpacingDecoration(recyclerView: RecyclerView) {
        val context = requireContext()
        recyclerView.addItemDecoration(
            DividerDecoration(
                context,
                R.dimen.default_margin_3,
                R.dimen.default_margin_3,
                true,
                // Spacing applies between consecutive rows of view type 101 and between consecutive rows of view type 102
                shouldDraw = { viewType, nextViewType ->
                    when {
                        // nextViewType is a function and, due to &&, is only called when the
                        // current type matches; for rows 101, 101, 102, 102 spacing goes after the
                        // first 101 and the first 102, but not between 101 and 102.
                        viewType == 101 && nextViewType() == 101 -> true
                        viewType == 102 && nextViewType() == 102 -> true
                        else -> false
                    }
                }
            )
        )
    }

    override fun showFullDescription(data: List<SkuSpecificationListItem?>, fullDescription: String?) {
        // Empty state only when there are no items, no full description and the sku has no
        // variations; for example, an empty list with description "" on a sku with variations
        // shows no empty state.
        showEmptyState(data.isEmpty() && fullDescription.isNullOrEmpty() && !skuViewModel.requireSku().hasVariations)
    }

    override fun onSkuLoaded(sku: Sku) { }

    override fun setData(data: List<SkuSpecificationListItem>) {
        // Appends after existing items rather than replacing them: with 3 items present, adding 4
        // notifies the range starting at 3 with count 4, and a second call adds the same rows
        // again.
        val startPosition = adapter.itemCount
        adapter.addItems(data)
        adapter.notifyItemRangeInserted(startPosition, data.size)
    }
}
