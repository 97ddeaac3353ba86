/*
 * Shows a list of locations for personalization, where the user picks one. A presenter loads the
 * locations, and an activity-scoped view model receives the choice. createFragment packs a
 * personalization, an optional custom quick address and a save flag into the arguments. On a fresh
 * start, onActivityCreated passes the first two to the presenter; after recreation it restores
 * presenter state and noAddresses instead, and then triggers a reload. Tapping a row selects it in
 * the adapter, presenter and view model, while edit and default-address taps open MapActivity with
 * request code 120. A location returned from the map is applied the same way, then either saved
 * through the presenter or followed by a back press.
 */
package gr.vallarel.ui.sku.blp

import ui.selection.LocationSelectionAdapter
import app.ui.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.api.AuthSession
import app.fragment.BundleBuilder
import com.niobiumlabs.android.apps.vallarel.R
import api.PersonalizationApi
import api.UserApi
import executors.GeocodingExecutor
import app.screen.base.GeocodingHelper
import gr.vallarel.ui.map.MapActivity
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import javax.inject.Provider
import app.adapter.ItemListAdapter
import app.filters.presenter.LocationPresenter as LocationSelectionPresenter
import app.filters.presenter.LocationListener2 as LocationSelectionView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.personalization.Personalization

/**
 * The fragment is also the presenter's view, so presenter callbacks such as setData arrive at the
 * overrides below.
 */
class BlpLocationSelectionFragment : HiltBlpListFragment<LocationSelectionView, LocationSelectionPresenter, Location>(), LocationSelectionView {

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>

    @Inject
    lateinit var personalizationDataSourceProvider: Provider<PersonalizationApi>

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Scoped to the hosting activity, so locations set here are visible to other fragments of that
     * activity.
     */
    private val viewModel: LocationViewModel by activityViewModels()

    /**
     * Lazy, so the argument is read on first use rather than at construction, when arguments are
     * not yet attached and requireArguments would throw.
     */
    private val saveNewLocation: Boolean by lazy { readSaveNewLocationArg() }

    /**
     * True after a list of exactly one system address arrived. It is saved across recreation, and
     * it decides whether a cancelled map result closes the screen.
     */
    private var noAddresses: Boolean = false

    companion object {

        /**
         * Same as createFragment; both build the fragment with an argument bundle.
         */
        @JvmStatic
        fun newInstance(
            personalization: Personalization?,
            location: Location?,
            saveNewLocation: Boolean
        ): Fragment = createFragment(personalization, location, saveNewLocation)

        fun createFragment(
            personalization: Personalization?,
            customQuickAddress: Location?,
            saveNewLocation: Boolean
        ): Fragment {
            return BlpLocationSelectionFragment().apply {
                arguments = BundleBuilder.build {
                    it.putArguments(personalization, customQuickAddress, saveNewLocation)
                }
            }
        }

        private fun BundleBuilder.putArguments(
            personalization: Personalization?,
            customQuickAddress: Location?,
            saveNewLocation: Boolean
        ): BundleBuilder {
            // These keys must match the ones read in onActivityCreated and readSaveNewLocationArg;
            // null locations or personalizations are stored as null.
            return putParcelable("blp_personalization", personalization)
                .putParcelable("blp_custom_quick_address", customQuickAddress)
                .putBoolean("blp_save_new_location", saveNewLocation)
        }

    }
    private fun BlpLocationSelectionFragment.readSaveNewLocationArg(): Boolean {
        // getBoolean yields false when the key is absent.
        return requireArguments().getBoolean("blp_save_new_location")
    }

    private fun selectLocation(location: Location) {
        viewModel.setCurrentLocation(location)
    }

    /**
     * Unlike selectLocation, which sets the current location, this records the location as the
     * picked one in the shared view model.
     */
    private fun saveQuickAddress(quickAddress: Location) {
        viewModel.setPickedLocation(quickAddress)
    }

    // Stores the picked location in the presenter and in the shared view model, then selects it.
    private fun onLocationPicked(quickAddress: Location) {
        presenter.setPersonalisedLocation(quickAddress)
        saveQuickAddress(quickAddress)
        selectLocation(quickAddress)
    }

    // Whether a picked location should be saved as a new one, as passed in the arguments.
    private fun shouldSaveNewLocation(): Boolean {
        return saveNewLocation
    }

    /**
     * A null location is allowed and is passed as a null extra; the result comes back to
     * onActivityResult under request code 120.
     */
    private fun openMapActivity(location: Location?) {
        val intent = Intent(activity, MapActivity::class.java)
            .putExtra("map_location", location)
        startActivityForResult(intent, 120)
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(context, true, 6, 1)
    }

    override fun createAdapter(): ItemListAdapter<Location> {
        return LocationSelectionAdapter(context, LayoutInflater.from(context), this)
    }

    override fun setData(data: List<Location>) {
        // A single system address opens the map directly; the flag keeps the map from
        // being reopened when this screen is reached again without a new address.
        if ((data.size) == 1 && data[0].isSystemAddress()) {
            if (!noAddresses) {
                openMapActivity(data[0])
            }
            noAddresses = true
            return
        }

        // Any other list, including an empty one, clears the flag, so a later
        // single-system-address list opens the map again.
        noAddresses = false

        // Set the new data.
        (adapter).also {
            it.setItems(data)
            it.notifyDataSetChanged()
        }

        // Show the content layout.
        showContent()
    }

    /**
     * Reloads the locations through the presenter; onActivityCreated calls it to start the first
     * load.
     */
    override fun hideEmptyState() {
        presenter.refreshLocations()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.sku_blp_location_select_location_title)
    }

    override fun reportMetaCount(meta: Meta) {
        super<HiltBlpListFragment>.reportMetaCount(meta)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null bundle means first creation, so the arguments seed the presenter; after
        // recreation, restored state is used so the arguments do not undo earlier choices.
        if (savedInstanceState == null) {
            presenter.applyPersonalization(
                requireArguments().getParcelable<Personalization>("blp_personalization"),
                requireArguments().getParcelable<Location>("blp_custom_quick_address")
            )
        } else {
            presenter.restoreState(savedInstanceState)
            noAddresses = savedInstanceState.getBoolean("vallarel.blp.settings.noaddresses")
        }

        (adapter as LocationSelectionAdapter).setSelectedLocation(presenter.getPersonalisedLocation())
        // Runs after presenter state and adapter selection are set up.
        hideEmptyState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For example, with saveNewLocation true, an OK result carrying a Location is applied and
        // saved while the screen stays open; with it false, the screen goes back after applying.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK && data != null) {
            // Returns without calling super when the extra is missing or is not a Location.
            val location = data.getParcelableExtra<Parcelable>("map_location") as? Location ?: return
            onLocationPicked(location)

            if (shouldSaveNewLocation()) {
                presenter.saveSettings()
                return
            }

            requireActivity().onBackPressed()
            return
        } else if (requestCode == 120 && resultCode == Activity.RESULT_CANCELED && noAddresses) {
            requireActivity().onBackPressed()
            return
        }
        // Other request codes, and OK results without data, go to the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.blp_setting_edit -> {
                // The Location is taken from the tag of the edit button's parent row; if that tag
                // is not a Location, the map opens with no location.
                val parentView = v.parent as View
                val parentV = parentView.tag as? Location
                openMapActivity(parentV)
            }
            R.id.blp_setting_container, R.id.blp_setting_radio -> {
                // A hard cast: these views must carry a Location tag, or this throws
                // ClassCastException.
                val location = v.tag as Location
                (adapter as LocationSelectionAdapter).setSelectedLocation(location)
                presenter.setPersonalisedLocation(location)
                // The selection is applied at once, and the full adapter refresh follows 250 ms
                // later on the view's animation timeline.
                v.postOnAnimationDelayed({ refreshAdapter() }, 250)
                selectLocation(location)
            }
            R.id.blp_default_quick_address_location_container -> openMapActivity(v.tag as? Location)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_blp_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first display.
        analyticsLogger.logScreen("sku/blp_filters/location", requireActivity())
        this.filtersViewModel.setVisibleFragmentTitle(getString(R.string.sku_blp_location_select_location_title))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read back in onActivityCreated.
        outState.putBoolean("vallarel.blp.settings.noaddresses", noAddresses)
    }

    override fun createPresenter(): LocationSelectionPresenter {
        // A new presenter with fresh data sources from the providers; the no-argument Handler
        // binds to the calling thread's looper.
        return LocationSelectionPresenter(
            session = session,
            userDataSource = userDataSourceProvider.get(),
            personalizationDataSource = personalizationDataSourceProvider.get(),
            geocoderHelper = GeocodingHelper(
                Geocoder(requireContext()),
                Handler(),
                GeocodingExecutor()
            )
        )
    }
}
