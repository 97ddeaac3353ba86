/*
 * Shows the filters of one filter group as a single-column list on the BLP settings screen. It
 * shares state with sibling screens through the activity-scoped BlpFiltersViewModel, which
 * onCreate fetches first because the group, adapter and title all read from it. The group is taken
 * from the ViewModel's saved state, handed to the presenter and adapter, and written back on
 * pause. Each new filter snapshot is pushed into the presenter and triggers a reload.
 */
package gr.vallarel.ui.sku.blp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ConfigurationStore
import app.adapter.ItemListAdapter
import app.filters.presenter.FiltersPresenter
import app.filters.presenter.FiltersView
import app.fragment.CurrencyFormatter
import app.fragment.createWholeFormatter
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.ui.sku.blp.adapters.BlpFilterAdapter
import java.util.Locale
import javax.inject.Inject
import vallarel.sdk.data.rest.model.Filter
import vallarel.sdk.data.rest.model.FilterGroup
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.config.Currency

@AndroidEntryPoint
class BlpFilterFragment : HiltInjectableFragment<FiltersView, FiltersPresenter, Filter>(), FiltersView {

    @Inject
    lateinit var mApplicationLogger: EventLogger

    @Inject
    lateinit var mAnalyticsLogger: AnalyticsLogger

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    private lateinit var mBlpFiltersViewModel: BlpFiltersViewModel
    /**
     * Both lazies resolve once on first use and are then reused for the fragment's lifetime.
     */
    private val currency: Currency by lazy {
        applicationConfigurationLocalDataSource.applicationConfiguration.currency
    }
    private val currencyFormatter: CurrencyFormatter by lazy {
        createWholeFormatter(this@BlpFilterFragment.currency)
    }

    private val filterGroup: FilterGroup
        get() = mBlpFiltersViewModel.getSharedFilterGroup().value!!

    private fun reloadFilters() {
        // Only groups flagged isFilterType102 make the adapter rebuild its filters; the presenter
        // refresh runs for every group.
        if (filterGroup.isFilterType102) {
            (adapter as BlpFilterAdapter).updateFilters()
        }
        (presenter as FiltersPresenter).refreshView()
    }

    override fun reportMetaCount(meta: Meta?) {
    }

    override fun hideEmptyState() {
    }

    override fun getScreenTitle(): String? {
        return mBlpFiltersViewModel.getVisibleFragmentTitle().value
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): ItemListAdapter<Filter> {
        return BlpFilterAdapter(
            requireContext(), LayoutInflater.from(requireActivity()), null,
            filterGroup, mAnalyticsLogger, currencyFormatter
        )
    }

    override fun setData(data: List<Filter>) {
        // Keeps a copy in the ViewModel, then reports every row as inserted from position 0 before
        // showing the content.
        mBlpFiltersViewModel.setFilters(data)
        adapter.setItems(data)
        adapter.notifyItemRangeInserted(0, data.size)
        showContent()
    }

    override fun createPresenter(): FiltersPresenter {
        return FiltersPresenter()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (presenter as FiltersPresenter).filterGroup = filterGroup
        mBlpFiltersViewModel.getFilterSnapshot().observe(viewLifecycleOwner) { newSnapshot ->
            (presenter as FiltersPresenter).setSnapshot(newSnapshot)
            reloadFilters()
        }

        // With no snapshot value stored, the observer above has nothing to start the first load,
        // so it is done here directly.
        if (mBlpFiltersViewModel.getFilterSnapshot().value == null) {
            reloadFilters()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBlpFiltersViewModel = BlpSettingsActivity.getFiltersViewModel(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blp_filter, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Writes the group back into saved state, which also updates anyone observing the shared
        // group.
        mBlpFiltersViewModel.setSharedFilterGroup(filterGroup)
    }

    override fun onResume() {
        super.onResume()
        // The title set here is what getScreenTitle later returns.
        mBlpFiltersViewModel.setVisibleFragmentTitle(filterGroup.name)
        mApplicationLogger.logDuration(filterGroup.id)
        // The screen name is built with Locale.US; for example, a group named Brand gives
        // filters/Brand.
        mAnalyticsLogger.logScreen(
            String.format(
                Locale.US, "filters/%s", filterGroup
                    .name
            ), requireActivity()
        )
    }

    companion object {
        fun newInstance(): BlpFilterFragment {
            return BlpFilterFragment()
        }
    }
}
