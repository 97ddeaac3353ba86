/*
 * Shows the child categories of one HelpDeskCategory passed in the fragment arguments, with the
 * top bar titled after that category. Nothing is fetched: the list is filled from the parcelled
 * category when the view is created. Taps go to the shared view model, just as in the top-level
 * list. The activity's presenter can therefore open a deeper subcategory level, a URL or a form.
 * The fragment slides in from the right and out to the left.
 */
package gr.vallarel.ui.helpdesk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.topbar.TopBarConfig
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory
import app.fragment.bundleOf
import app.screen.base.PagedDataView
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.helpdesk.BaseHelpDeskCategoryAdapter
import y40.HelpDeskSubcategoryPresenter

class HelpDeskSubcategoryFragment : HelpDeskBaseDialogFragment<PagedDataView<*>, HelpDeskSubcategoryPresenter, BaseHelpDeskCategory>() {
    /**
     * Activity-scoped instance shared with HelpDeskActivity, which observes the categories posted
     * here.
     */
    private val viewModel: HelpDeskViewModel by activityViewModels()

    private val topBarBuilder by lazy { createTopBarBuilder(this) }

    /**
     * Left empty because the list comes from the arguments in loadCategory.
     */
    override fun loadData() {}

    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, 1)

    override fun createAdapter(): ItemListAdapter<BaseHelpDeskCategory> =
        SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
                context, this, BaseHelpDeskCategory::class.java
        )
                .setDefaultFactoryDelegate { context, inflater, listener ->
                    BaseHelpDeskCategoryAdapter(context,
                            inflater,
                            listener)
                }
                .build()

    override fun createPresenter(): HelpDeskSubcategoryPresenter = HelpDeskSubcategoryPresenter()

    /**
     * Marks positions 0 to size minus one as changed. For three children, that is positions 0, 1
     * and 2.
     */
    fun setCategories(data: List<BaseHelpDeskCategory>) {
        adapter.items = data
        adapter.notifyItemRangeChanged(0, data.size)
    }

    override fun onClick(view: View) {
        // Only a tap on the cell root carrying a category tag is forwarded; any other view or tag
        // is ignored.
        val category = view.tag as? BaseHelpDeskCategory
        if (category != null && view.id == R.id.cell_help_desk_root) {
            viewModel.selectCategory(category)
        }
    }

    private fun loadCategory() {
        // With no "category" argument it returns early, leaving the list empty and no top bar
        // applied.
        val category = this@HelpDeskSubcategoryFragment.arguments?.getParcelable<HelpDeskCategory>("category") ?: return
        setCategories(category.children)
        applyDefaultTopBar(
                topBarBuilder
                        .setTitleText(category.title)
                        .build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // New fragments enter from the right and leave toward the left, which matches forward
        // navigation.
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, save: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_help_desk_subcategory, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadCategory()
    }

    companion object {
        /**
         * The key "category" must match the one read in loadCategory.
         */
        fun newInstance(category: HelpDeskCategory) =
            HelpDeskSubcategoryFragment().apply {
                arguments = bundleOf { b ->
                    b.put("category", category)
                }
            }

        /**
         * This builder has the same settings as the one in HelpDeskFragment; the title is added
         * per use.
         */
        private fun createTopBarBuilder(fragment: HelpDeskSubcategoryFragment) =
            TopBarConfig.TopBarConfigBuilder(fragment.requireContext())
                .setBehavior(TopBarConfig.TopBarBehavior.TOOLBAR)
                .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.yellow))
                .setBackActionResource(R.drawable.ic_chevron_left)
    }
}
