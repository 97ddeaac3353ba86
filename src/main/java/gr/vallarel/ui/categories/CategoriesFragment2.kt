/*
 * Shows a grid of categories for a search term, optionally headed by shop details, all passed in
 * by the launching activity. On first creation the term, shop and category list come from the
 * intent extras. After recreation they come from the saved-state bundle, which onSaveInstanceState
 * fills from the adapter's current items. The list goes to the presenter, which pushes it back
 * through setData into the grid adapter. Clicks on the shop views open the shop; any other click
 * is mapped to an adapter position and routed through a dispatcher that onViewCreated creates.
 */
package gr.vallarel.ui.categories

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.niobiumlabs.android.apps.vallarel.R

import app.categories.adapters.CategoriesCatspanAdapter

import app.fragment.BundleBuilder

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory

import gr.vallarel.utils.ViewUtils

import java.util.Locale

import javax.inject.Inject

import app.ui.AnalyticsLogger
import app.ui.EventLogger

import app.navigation.dispatch
import app.navigation.dispatchDefault

import ui.categories.CategoriesPresenter
import ui.categories.CategoriesView

import app.adapter.ItemListAdapter

import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.router.GoToCategory
import vallarel.sdk.router.GoToLeafCategory
import vallarel.sdk.router.GoToShop

class CategoriesFragment2 : GenericFragmentBase<CategoriesView, CategoriesPresenter, Category>(),
    View.OnClickListener, CategoriesView {
    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Assigned in onViewCreated; every click route reads it, so clicks must not arrive before the
     * view is created.
     */
    private lateinit var agent: ActionDispatcher

    private var searchTerm: String? = null
    private var shop: Shop? = null
    private var analyticsParams: Bundle? = null

    // The grid adapter built by createAdapter()
    private val catspanAdapter by lazy { adapter as CategoriesCatspanAdapter }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null list skips presenter.setCategories below, while a missing intent extra gives an
        // empty list, which is still passed on.
        val categories: List<Category>? = when {
            savedInstanceState == null -> {
                // Requires the launching intent to carry extras; without any, the !! throws.
                val bundle = requireActivity().intent.extras!!
                searchTerm = bundle.getString("search_keyphrase")
                shop = if (bundle.containsKey("shop")) BundleCompat.getParcelable(bundle, "shop", Shop::class.java) else null
                if (bundle.containsKey(EXTRA_CATEGORIES)) BundleCompat.getParcelableArrayList(bundle, EXTRA_CATEGORIES, Category::class.java) else emptyList()
            }

            else -> {
                // The presenter restores its own state before the list and fields are read back.
                presenter.restoreState(savedInstanceState)
                // The key must match the one written in onSaveInstanceState, or the restored list
                // is null.
                val restored = BundleCompat.getParcelableArrayList(savedInstanceState, "vallarel.categories.list.data", Category::class.java)
                shop = BundleCompat.getParcelable(savedInstanceState, "shop", Shop::class.java)
                searchTerm = savedInstanceState.getString(EXTRA_SEARCH_TERM)
                restored
            }
        }

        // setShop also refreshes the adapter headers and builds the analytics bundle that openShop
        // logs.
        shop?.let { setShop(shop = it) }
        categories?.also { presenter.setCategories(it) }

        applicationLogger.logScreen(searchTerm)
        // Built after searchTerm is set above, because the message embeds the term.
        showNoResultsMessage()
        hideEmptyState()
        recyclerView.clearOnScrollListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_categories_list_view, container, false)
    }

    override fun hideEmptyState() {
        presenter.hideEmptyState()
    }

    /** The categories come with the screen: loading shows the presenter's list. */
    override fun loadData() {
        presenter.updateView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both shop views open the shop; any other view counts as a grid cell and is turned
            // into its adapter position.
            R.id.cell_extra_info_container, R.id.visit -> openShop()
            else -> onCategoryClicked(recyclerView.getChildAdapterPosition(view))
        }
    }

    override fun onResume() {
        super.onResume()
        // With the term "shoes" the screen name is "categories/term/shoes"; a null term formats as
        // "categories/term/null".
        analyticsLogger.logScreen("categories/term/%s".format(Locale.US, searchTerm), requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_SEARCH_TERM, searchTerm)
        outState.putParcelable("shop", shop)
        // Copies the adapter's current items so the restore branch of onActivityCreated can read
        // them back under the same key.
        outState.putParcelableArrayList("vallarel.categories.list.data", ArrayList(adapter.items))
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logEvent("catspan_loaded", BundleBuilder.build({ it.putString(EXTRA_SEARCH_TERM, searchTerm) }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        // Installs the span lookup on the layout manager, so the adapter decides how many columns
        // each position covers.
        setupSpanLookup()
    }

    override fun createPresenter(): CategoriesPresenter = CategoriesPresenter()

    /**
     * Gets searchTerm as it stands when the adapter is built; setData later pushes the current
     * term again as the subtitle.
     */
    override fun createAdapter(): ItemListAdapter<Category> = CategoriesCatspanAdapter(
        context,
        requireActivity().layoutInflater,
        this,
        searchTerm
    )

    /**
     * Items are appended, not replaced. Headers are recomputed after the subtitle is set so they
     * reflect it, and the whole list is then redrawn.
     */
    override fun setData(data: List<Category>) {
        catspanAdapter.addItems(data)
        catspanAdapter.setSubtitle(searchTerm)
        catspanAdapter.updateHeaders()
        showContent()
        catspanAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the column count from a resource; setupSpanLookup lets single cells span several of
     * these columns.
     */
    override fun createLayoutManager(): GridLayoutManager =
        GridLayoutManager(context, resources.getInteger(R.integer.catspan_number_of_top_categories_columns))


    override fun reportMetaCount(meta: Meta) {
        super<GenericFragmentBase>.reportMetaCount(meta)
    }

    fun setShop(shop: Shop) {
        this.shop = shop
        catspanAdapter.setShopInfo(shop)
        catspanAdapter.updateHeaders()
        catspanAdapter.notifyDataSetChanged()
        // Built once per shop and reused by openShop each time the shop is clicked.
        analyticsParams = BundleBuilder.build({
            it.putParcelable("item_name", shop.name).putLong("item_id", shop.shopId)
        })
    }

    private fun onCategoryClicked(itemClickedIndex: Int) {
        // Requires the clicked position to hold an item; the !! throws otherwise.
        val page: Category = adapter.getItem(itemClickedIndex)!!
        analyticsLogger.logEvent("cat_click", BundleBuilder.build({
            it.putString("item_name", page.name).putLong("item_id", page.id).putInt("index", itemClickedIndex)
        }))
        // Leaf categories go straight to their destination with the term (empty when null). Other
        // categories go through dispatch, which hands back an intent for startSearchActivity.
        if (page.isLeaf) {
            dispatchDefault(
                agent,
                GoToLeafCategory(page.id, "", searchTerm.orEmpty())
            )
            return
        }
        dispatch(agent, GoToCategory(page.id, page.name), this::startSearchActivity)
    }

    /**
     * Uses the same extra key that onActivityCreated reads, so the next categories screen keeps
     * the term.
     */
    private fun startSearchActivity(intent: Intent) {
        intent.putExtra(
            "search_keyphrase",
            searchTerm
        )
        startActivity(intent)
    }

    private fun openShop() {
        // Without a shop, clicks on the shop views do nothing.
        if (shop != null) {
            analyticsLogger.logEvent(
                "shop_info_click",
                analyticsParams
            )

            dispatchDefault(agent, GoToShop(shop!!.shopId))
        }
    }

    private fun showNoResultsMessage() {
        val resourceString = getString(R.string.error_no_search_results, searchTerm)
        // The styled span runs from the first double quote to just past the last. For the text No
        // results for "shoes", quoteStart is 15 and quotesEnd is 22, covering the quoted term.
        // Text with no quote gives -1 and 0.
        val quoteStart = resourceString.indexOf('\"')
        val quotesEnd = 1 + resourceString.lastIndexOf('\"')
        val message = ViewUtils.applyFontSpan(
            context,
            SpannableStringBuilder(resourceString),
            R.style.SkzTextAppearance_Body_Secondary,
            quoteStart,
            quotesEnd
        )
        emptyStateText.setText(message)
    }

    private fun setupSpanLookup() {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Asks the adapter for each position, so its span sizes must stay within the grid's
            // column count.
            override fun getSpanSize(position: Int): Int = catspanAdapter.getSpanSize(position)
        }
    }

    companion object {
        private const val EXTRA_CATEGORIES = "categories"
        private const val EXTRA_SEARCH_TERM = "search_term"
    }
}
