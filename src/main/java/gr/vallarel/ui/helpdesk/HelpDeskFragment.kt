/*
 * Shows the top-level help desk categories as a one-column list. When the view is created it
 * applies a yellow toolbar top bar and starts the presenter's load in a coroutine tied to the view
 * lifecycle. The presenter is built on a HelpDeskApi from the injected provider and reports back
 * through setData and setTitles. A tap on a category cell is posted to the shared view model,
 * which the hosting activity observes.
 */
package gr.vallarel.ui.helpdesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.HelpDeskBinding as FragmentHelpDeskBinding
import app.android.extensions.viewBinding
import gr.vallarel.widgets.topbar.TopBarComponent
import gr.vallarel.widgets.topbar.TopBarConfig
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import api.HelpDeskApi
import app.helpdesk.HelpDeskCategoryAdapter
import y40.HelpDeskFragmentPresenter
import y40.HelpDeskFragmentView

class HelpDeskFragment :
        HelpDeskBaseFragment<HelpDeskFragmentView, HelpDeskFragmentPresenter, HelpDeskCategory>(),
        HelpDeskFragmentView {
    /**
     * Shared with HelpDeskActivity and HelpDeskSubcategoryFragment; selections set here are
     * observed by the activity.
     */
    private val viewModel: HelpDeskViewModel by activityViewModels()
    private val binding by viewBinding(FragmentHelpDeskBinding::bind)

    /**
     * Must be injected before createPresenter runs, because reading a lateinit property that is
     * not set throws.
     */
    @Inject lateinit var helpDeskDataSourceProvider: Provider<HelpDeskApi>

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val topBarBuilder by lazy { createTopBarBuilder(this) }

    override fun reportMetaCount(meta: Meta) {}

    override fun loadData() {
        // The launched job is cancelled when the view is destroyed, so a pending load does not
        // outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.load()
        }
    }

    override fun setTitles(toolbarTitle: String, title: String) {
        // The cast throws if this fragment is hosted outside HelpDeskActivity. The safe call
        // leaves the toolbar title unset when no top bar view is found.
        binding.title.text = title
        (requireActivity() as HelpDeskActivity).findViewById<TopBarComponent>(R.id.topbar)?.title = toolbarTitle
    }

    /**
     * A span count of 1 gives a single-column list.
     */
    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, 1)

    /**
     * Rows for HelpDeskCategory items are built by HelpDeskCategoryAdapter through the default
     * factory delegate.
     */
    override fun createAdapter(): ItemListAdapter<HelpDeskCategory> =
        SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
                context, this, HelpDeskCategory::class.java
        )
                .setDefaultFactoryDelegate { context, inflater, listener ->
                    HelpDeskCategoryAdapter(context,
                            inflater,
                            listener)
                }
                .build()

    /**
     * The whole list is notified as changed.
     */
    override fun setData(data: List<HelpDeskCategory>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter(): HelpDeskFragmentPresenter =
        HelpDeskFragmentPresenter(helpDeskDataSourceProvider.get())

    override fun onClick(view: View) {
        // Cells carry their category in the view tag. Only clicks on the cell root that has such a
        // tag are forwarded; other views and missing tags are ignored.
        val category = view.tag as? BaseHelpDeskCategory
        if (category != null && view.id == R.id.cell_help_desk_root) {
            viewModel.selectCategory(category)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, save: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_help_desk, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyDefaultTopBar(
                topBarBuilder
                        .setTitleText(toolbarTitle)
                        .build()
        )

        // Runs on every view creation. Because replace() destroys this view, the load runs again
        // when the user comes back from a subcategory.
        loadData()
    }

    companion object {
        fun create() = HelpDeskFragment()

        /**
         * The title is not part of this builder; it is set on each use in onViewCreated.
         */
        private fun createTopBarBuilder(fragment: HelpDeskFragment) =
            TopBarConfig.TopBarConfigBuilder(fragment.requireContext())
                .setBehavior(TopBarConfig.TopBarBehavior.TOOLBAR)
                .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.yellow))
                .setBackActionResource(R.drawable.ic_chevron_left)
    }
}
