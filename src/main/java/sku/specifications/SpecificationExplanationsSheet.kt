/*
 * Bottom sheet that shows a SkuSpecificationExplanation passed in its arguments by show().
 * onViewCreated creates the action dispatcher, sets up the list, then binds the title and
 * description. The adapter lists the explanation's details. Links in the description, and clicks
 * on views tagged with a URL string, are resolved through the explanation's getAction and
 * dispatched only when they give a RouteKey. Load-more, error and hide-empty-state hooks do
 * nothing.
 */
package sku.specifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.api.ApiException
import app.navigation.dispatch
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import sku.specifications.adapters.SpecificationExplanationAdapterDelegate as ExplanationItemDelegate
import gr.vallarel.ui.sku.specifications.adapters.createExplanationStyles
import javax.inject.Inject
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanationItem
import vallarel.sdk.router.RouteKey

/**
 * BottomSheet fragment to show the [SkuSpecificationExplanation] details
 */
class SpecificationExplanationsSheet :
    BaseSpecificationsSheet<Any?, SpecificationsEmptyState, SkuSpecificationExplanationItem>() {
    /**
     * Assigned in onViewCreated and must be set before navigateToUrl runs.
     */
    private lateinit var agent: ActionDispatcher
    /**
     * Injected factory; it has to be populated before onViewCreated calls createDispatcher.
     */
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Always returns the same singleton empty-state object.
     */
    override fun emptyState(): SpecificationsEmptyState = SpecificationsEmptyState

    /**
     * Load-more and error display do nothing in this sheet.
     */
    override fun showLoadMore() {}

    override fun showError(error: ApiException?) {}

    override fun getTheme(): Int {
        return R.style.SkzTheme_BottomSheetDialog_Transparent
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The margin is applied by the decoration at the last position, as set by
        // LastPosition(true).
        val marginBottom = resources.getDimensionPixelSize(R.dimen.default_margin_5)
        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                marginBottom,
                EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(true)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher is created before binding, because link taps in the bound description
        // call navigateToUrl, which uses it.
        agent = agentFactory.createDispatcher()
        setupRecyclerView()
        bindExplanation(view)
    }

    private fun bindExplanation(view: View) {
        // A missing argument gives null here, so the title and description fall back to empty
        // strings.
        val explanation: SkuSpecificationExplanation? =
            requireArguments().getParcelable(ARGUMENT)

        val titleView = view.findViewById<TextView>(R.id.bottom_sheet_header_with_drag_title)!!
        titleView.text = explanation?.title ?: ""

        val descriptionView = view.findViewById<TextView>(R.id.spec_explanations_description)!!
        val description = explanation?.description ?: ""
        descriptionView.setTextWithUrls(description, createExplanationStyles(requireContext()), ::navigateToUrl)
        // An empty result hides the view. For example, a null description becomes "" and the view
        // is set to GONE.
        descriptionView.visibility = if (descriptionView.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun navigateToUrl(url: String) {
        // Reads the argument again on every call instead of caching it.
        val explanation: SkuSpecificationExplanation? =
            requireArguments().getParcelable(ARGUMENT)

        explanation?.getAction(url)?.let {
            // Actions that are not a RouteKey are ignored.
            if (it is RouteKey) {
                dispatch(agent, it)
            }
        }
    }

    override fun onClick(v: View) {
        // Only a String tag triggers navigation; any other tag, or none, does nothing.
        val url = v.tag

        if(url is String) {
            navigateToUrl(url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_specification_explanations, container, true)
    }

    override fun createAdapter(): ItemListAdapter<SkuSpecificationExplanationItem> {
        // A null explanation or null details gives an empty adapter; each item is rendered by the
        // explanation delegate.
        val explanation: SkuSpecificationExplanation? =
            requireArguments().getParcelable(ARGUMENT)

        return SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
            context,
            this,
            SkuSpecificationExplanationItem::class.java
        )
            .setDefaultFactoryDelegate(::ExplanationItemDelegate)
            .addItems(explanation?.details.orEmpty()).build()
    }

    /**
     * Empty-state hiding does nothing here.
     */
    override fun hideEmptyState() {
        // do nothing
    }

    companion object {
        /**
         * Bundle key shared by show() and every reader of the argument.
         */
        private const val ARGUMENT = "spec_explanations"

        /**
         * Puts the explanation into a new arguments bundle, then shows the sheet under a fixed
         * fragment tag.
         */
        fun show(explanation: SkuSpecificationExplanation, fragmentManager: FragmentManager) {
            val dialog = SpecificationExplanationsSheet()

            Bundle().apply {
                putParcelable(ARGUMENT, explanation)
            }.also {
                dialog.arguments = it
            }

            dialog.show(fragmentManager, "spec_explanations_tag")
        }
    }

}
