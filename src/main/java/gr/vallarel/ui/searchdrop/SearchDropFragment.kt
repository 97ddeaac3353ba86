/*
 * Shows the keyphrase permutations for a search term in a one-column grid and turns taps into
 * actions. On first creation the term and permutations come from the host activity's intent
 * extras. After recreation they come from the state that onSaveInstanceState wrote. Either way
 * they are passed to showPermutations, which fills the delegate adapter built by createAdapter.
 * Taps on a permutation ask the presenter, inside a view-scoped coroutine, to drop that keyphrase.
 * Taps on a proposed item log an analytics click and open the SKU through the router.
 */
package gr.vallarel.ui.searchdrop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import b20.PermutationDelegate
import app.ui.AnalyticsLogger
import c20.SearchDropPresenter
import c20.SearchDropView
import com.niobiumlabs.android.apps.vallarel.R
import fd0.ApplicationConfigurationLocalDataSource
import fd0.SearchDataSource
import gr.vallarel.common.router.Router
import gr.vallarel.utils.analytics.SkuAnalytics
import gr.vallarel.widgets.topbar.TopBar
import hx.DelegateAdapter
import hx.DelegateRecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.search.KeyphrasePermutation
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey
import u70.Provider

class SearchDropFragment : BaseSearchDropFragment<SearchDropView,
    SearchDropPresenter, KeyphrasePermutation>(), SearchDropView, View.OnClickListener {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var searchDataSourceProvider: Provider<SearchDataSource>

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ApplicationConfigurationLocalDataSource

    /**
     * Starts empty and stays empty when the intent has no extras or no keyphrase; it is shown
     * beside the no-results message.
     */
    private var searchTerm = ""
    /**
     * Kept only so it can be saved and restored across recreation; the adapter holds its own copy
     * of the items.
     */
    private var permutations: List<KeyphrasePermutation> = ArrayList()

    override fun createPresenter(): SearchDropPresenter {
        // Each presenter takes a fresh SearchDataSource from the provider, so a recreated
        // presenter does not share the earlier one's source.
        return SearchDropPresenter(
            searchDataSourceProvider.get(),
            router
        )
    }

    override fun launchIntent(partialIntent: Intent, classToLaunch: Class<*>) {
        // Starts nothing when the fragment is detached and context is null.
        context?.let { startActivity(partialIntent.setClass(it, classToLaunch)) }
    }

    override fun showMeta(meta: Meta?) {
        // Unused
    }

    override fun navigateTo(routeKey: RouteKey) {
        startActivity(router.createIntent(routeKey))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTopBar(
            TopBar.create(requireActivity(),
                resources.getString(R.string.search_drop_title)))

        // A null bundle means first creation, so the intent extras are the only source; on
        // recreation the saved bundle is used, which preserves a dropped or changed list.
        if (savedInstanceState == null) {
            requireActivity().intent.extras?.let {
                searchTerm = it.getString("search_keyphrase") ?: ""
                permutations = it.getParcelableArrayList<KeyphrasePermutation>("keyphrase_permutations")
                    ?: ArrayList()
            }
        } else {
            savedInstanceState.run {
                searchTerm = getString(SEARCH_DROP_SEARCH_TERM, "")
                // The !! is safe only because onSaveInstanceState always writes this key before
                // any recreation that passes a non-null bundle.
                permutations = getParcelableArrayList<KeyphrasePermutation>(SEARCH_DROP_PERMUTATIONS)!!
            }
        }
        // Runs on both paths, and after searchTerm is set, so the empty message always uses the
        // current term.
        showPermutations(permutations)
    }

    override fun showEmptyState() {
        // Unused
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_drop, container, false)
    }

    private fun onDroppedPermutationClicked(v: View) {
        // The cast throws unless the adapter delegate has tagged the clicked view with its
        // KeyphrasePermutation.
        val permutation = v.tag as KeyphrasePermutation
        // Scoped to the view lifecycle, so a drop still in progress is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.dropPermutation(permutation.keyphrase)
        }
    }

    private fun openSku(v: View) {
        val sku = v.tag as AbstractSku
        SkuAnalytics(analyticsLogger).logClick(sku)
        startActivity(router.createIntent(GoToSku(sku.skuId())))
    }

    override fun onClick(v: View) {
        // The container and the results button share one handler; clicks on any other id are
        // ignored.
        when (v.id) {
            R.id.proposed_item_container -> openSku(v)
            R.id.search_drop_permutation_container -> onDroppedPermutationClicked(v)
            R.id.results_for_permutation_button -> onDroppedPermutationClicked(v)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        outState.putParcelableArrayList(SEARCH_DROP_PERMUTATIONS, ArrayList(permutations))
        outState.putString(SEARCH_DROP_SEARCH_TERM, searchTerm)
    }

    override fun createLayoutManager(): GridLayoutManager {
        // With SPANS at 1, the grid lays out as a single vertical column that is not reversed.
        return GridLayoutManager(
            requireContext(),
            SPANS,
            GridLayoutManager.VERTICAL,
            false
        )
    }

    override fun showPermutations(data: List<KeyphrasePermutation>?) {
        // The cast holds only while createAdapter builds a DelegateRecyclerAdapter; changing the
        // adapter type breaks it at runtime.
        val adapter = adapter
        (adapter as DelegateRecyclerAdapter<KeyphrasePermutation>)
            .setEmptyMessage(
                0,
                resources.getString(R.string.search_drop_no_matching_results_for_term), searchTerm
            )
        // The list can be null; the empty message set above is what covers the no-results case.
        adapter.setItems(data)
    }

    override fun createAdapter(): DelegateAdapter<KeyphrasePermutation> {
        // The fragment is passed as the click listener, so taps reach onClick. The currency is
        // read once, when the adapter is built, so a later change to the configuration does not
        // reach existing rows.
        return DelegateRecyclerAdapter.Builder
            .create(requireContext(), this)
            .addDelegate(
                PermutationDelegate(
                    requireContext(), layoutInflater, this,
                    applicationConfigurationLocalDataSource.getApplicationConfiguration().currency
                )
            )
            .build()
    }

    companion object {

        private const val SPANS = 1

        private const val SEARCH_DROP_SEARCH_TERM = "vallarel.searchdrop.searchterm"

        private const val SEARCH_DROP_PERMUTATIONS = "vallarel.searchdrop.permutations"
    }
}
