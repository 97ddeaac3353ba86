/*
 * Shows geocoded address suggestions for the map screen and reports the tapped one back to it.
 * Each query posted to the shared MapViewModel reaches the observer set up in onViewCreated, which
 * asks the presenter to search with the query's country code and country. Results come back
 * through setData, which replaces the suggestions list and the adapter's rows together, so a row's
 * position is also an index into suggestions. An error empties both, and a tap writes the matching
 * wrapper into the view model's selectedLocation.
 */
package gr.vallarel.ui.map

import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.api.ApiException
import app.location.LocationSearchPresenter
import app.location.LocationsView
import app.screen.base.GeocodingHelper
import executors.GeocodingExecutor
import gr.vallarel.ui.sku.blp.LocationAddressWrapper
import mvp.MvpFragment

/**
 * The address suggestions under the map's address field: each query typed there (the map's view
 * model) is geocoded within the chosen country, and a tapped suggestion becomes the map's
 * location (the view model's selected location).
 */
class AddressSuggestionFragment : MvpFragment<LocationsView, LocationSearchPresenter>(), LocationsView {

    /**
     * Scoped to the activity, so query and selectedLocation are the same objects the rest of the
     * map screen reads and writes.
     */
    private val viewModel by activityViewModels<MapViewModel>()

    /**
     * Kept in step with the adapter's rows. It starts empty, so no row exists to tap before the
     * first result.
     */
    private var suggestions: List<LocationAddressWrapper> = emptyList()

    /**
     * Assigned in onCreateView, so setData must not run before the view is created.
     */
    private lateinit var adapter: ArrayAdapter<String>

    /**
     * requireContext throws if the fragment is not attached when the presenter is built, and
     * Geocoder needs that context.
     */
    override fun createPresenter() = LocationSearchPresenter(GeocodingHelper(Geocoder(requireContext()), Handler(Looper.getMainLooper()), GeocodingExecutor()))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1)
        return ListView(inflater.context).apply {
            adapter = this@AddressSuggestionFragment.adapter
            // setData fills suggestions and the rows from the same list in the same order, so
            // position picks the wrapper shown in the tapped row.
            setOnItemClickListener { _, _, position, _ -> viewModel.selectedLocation.value = suggestions[position] }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so the observer goes away with the view. A recreated view
        // receives the latest query again, and the search runs again.
        viewModel.query.observe(viewLifecycleOwner) { query -> presenter.searchAddress(query.countryCode, query.country) }
    }

    override fun setData(data: List<LocationAddressWrapper>) {
        suggestions = data
        adapter.clear()
        // map keeps the order, so row i shows the first address line of suggestions[i].
        adapter.addAll(data.map { it.address.getAddressLine(0) })
    }

    override fun showError(error: ApiException) {
        // Clears both the list and the rows, so no stale suggestion stays tappable after a failed
        // search.
        setData(emptyList())
    }

    /**
     * The list alone shows the state; loading, content and empty states have no UI of their own.
     */
    override fun showContent() {}

    override fun showLoading() {}

    override fun showLoadMore() {}

    override fun hideEmptyState() {}

    companion object {
        fun newInstance(): Fragment = AddressSuggestionFragment()
    }
}
