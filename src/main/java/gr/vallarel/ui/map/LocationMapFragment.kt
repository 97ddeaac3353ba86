/*
 * Runs a map screen where the user picks a location in one of four ways: choosing a country,
 * typing an address and picking a suggestion, using the device position, or tapping the map. Each
 * way replaces currentLocation with a new Location and redraws one marker on the map. The
 * presenter loads the country list, which arrives in setData, and reverse-geocodes locations,
 * which arrive in showAddresses; that step settles selectedCountry and may fill an empty label.
 * The location, zoom, selected country and country list are written in onSaveInstanceState and
 * read back in onActivityCreated. The submit button returns currentLocation to the host activity
 * and finishes it.
 */
package gr.vallarel.ui.map

import app.location.AddressPresenter
import app.location.AddressView
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fragment.BundleBuilder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.MapAddLocationBinding as FragmentMapBinding
import tasks.DirectExecutor
import app.api.ApiException
import app.screen.base.GeocodingHelper
import app.screen.base.LocationHelper
import app.screen.base.CartSummaryMapper
import gr.vallarel.utils.CountrySelection
import gr.vallarel.widgets.topbar.TopBarConfig
import javax.inject.Inject
import javax.inject.Provider
import api.PersonalizationApi
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.map.Country
import vallarel.sdk.domain.entities.map.CountryCode
import vallarel.sdk.domain.entities.map.Location
import app.fragment.viewBinding
import app.view.ktx.addDebouncedTextWatcher
import app.view.ktx.resetSystemBars
import app.view.ktx.showKeyboardOnFocus

/**
 * Serves as the presenter's AddressView, the map's ready callback and the click listener for its
 * four controls. It is also the listener handed to LocationHelper.attachListener, which delivers
 * device fixes to onLocationChanged.
 */
class LocationMapFragment :
    BaseMapFragment<AddressView, AddressPresenter>(),
    AddressView,
    OnMapReadyCallback,
    View.OnClickListener,
    CartSummaryMapper.LocationUpdateListener {

    /**
     * Scoped to the activity, so other fragments of the same activity read and write the same
     * query and selection.
     */
    private val viewModel by activityViewModels<MapViewModel>()

    /**
     * The location being edited and finally returned. The setLocationFrom methods replace it
     * whole, and showAddresses may fill its label. It is null until the arguments, saved state or
     * a country supply one.
     */
    private var currentLocation: Location? = null

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var localBroadcastManagerProvider: Provider<LocalBroadcastManager>

    @Inject
    lateinit var applicationLoggerProvider: Provider<EventLogger>

    @Inject
    lateinit var personalizationDataSourceProvider: Provider<PersonalizationApi>

    /**
     * Loaded countries; stays empty until setData runs, and is saved so a restore does not reload
     * it.
     */
    private lateinit var mData: List<Country>
    private lateinit var defaultCountry: Country

    /**
     * While this is null, showContent does nothing, so the screen stays in its loading state.
     */
    private var selectedCountry: Country? = null

    private var googleMap: GoogleMap? = null

    private val markerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.drawable.icn_map_unselected)
    }

    /**
     * A negative value means "not chosen yet", and updateMapCamera then picks 15 or 7. A map tap
     * copies the camera's zoom into it.
     */
    private var zoomLevel: Float = -1F

    /**
     * Created in onActivityCreated, so it is null before that; onStart and onStop reach it through
     * safe calls.
     */
    private var locationHelper: LocationHelper? = null

    private val binding by viewBinding(FragmentMapBinding::bind)

    /**
     * Handles the country picker's result. Setting zoom back to -1 makes the camera pick its zoom
     * from whether the new country is the default one.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == SELECT_COUNTRY && resultCode == Activity.RESULT_OK -> {
                selectedCountry = data!!.getParcelableExtra("blp_selected_country")
                zoomLevel = -1F
                setLocationFromCountry(selectedCountry)
                showContent()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observers are bound to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed.
        observeViewModel()

        // A fresh start reads the location argument, while a re-creation reads all four saved
        // values.
        when (savedInstanceState) {
            null -> {
                currentLocation = requireArguments().getParcelable(PARAM_LOCATION)
                mData = emptyList()
            }
            else -> {
                zoomLevel = savedInstanceState.getFloat(MAP_ZOOM_KEY)
                currentLocation = savedInstanceState.getParcelable(MAP_LOCATION)
                if (savedInstanceState.containsKey(SELECTED_COUNTRY_KEY)) {
                    selectedCountry = savedInstanceState.getParcelable(SELECTED_COUNTRY_KEY)
                }
                if (savedInstanceState.containsKey(COUNTRIES_DATA_KEY)) {
                    mData = savedInstanceState.getParcelableArrayList<Country>(COUNTRIES_DATA_KEY) ?: emptyList()
                }
            }
        }

        // The helper reports to this fragment and shows its messages in the map's snackbar
        // container.
        locationHelper = LocationHelper(
            requireActivity(),
            localBroadcastManagerProvider.get(),
            applicationLoggerProvider.get(),
            false,
            LocationHelper.PermissionRequesters.forFragment(this),
            binding.mapSnackbarContainer
        )

        // An empty list triggers a country load through hideEmptyState. A restored list is applied
        // straight away, which either shows the saved country or geocodes the saved location.
        when {
            mData.isEmpty() -> {
                hideEmptyState()
            }
            else -> {
                setData(mData)
            }
        }
    }

    /**
     * Content is always shown again. A granted permission re-enables the current-location button
     * and resets the helper; a denial asks again with the explanatory message.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                showContent()
                when (LocationHelper.hasLocationPermission(activity)) {
                    true -> {
                        setSubmitEnabled(true)
                        locationHelper!!.reset()
                    }
                    else -> {
                        locationHelper!!.requestLocation(R.string.notify_user_for_blp_map_location_service_permission, false)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_map, container, false)

    /**
     * A device fix has an empty label and an empty country code. Geocoding lets showAddresses
     * choose the country and fill in the label.
     */
    override fun onLocationChanged(location: android.location.Location) {
        setLocationFromDevice(location)
        (presenter as AddressPresenter).geocodeLocation(currentLocation)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("sku/blp_filters/location/map", requireActivity())
    }

    /**
     * The saved keys match those read in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putParcelable(MAP_LOCATION, currentLocation)
            putFloat(MAP_ZOOM_KEY, zoomLevel)
            if (selectedCountry != null) {
                putParcelable(SELECTED_COUNTRY_KEY, selectedCountry)
            }
            // A copy is needed because the Bundle call accepts only an ArrayList.
            putParcelableArrayList(COUNTRIES_DATA_KEY, ArrayList(mData))
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is added on every start and released in onStop, and the map fragment is
        // replaced on every start, so a map reference never outlives a stop.
        locationHelper?.attachListener(this)
        // onStop clears both listeners, so they are set again on every start.
        binding.mapAddLocationEditText.onFocusChangeListener = FocusListeners.focusListener(this)
        binding.mapAddLocationEditText.setOnKeyListener(FocusListeners.keyListener(this))

        // Each start creates a new map fragment, and onMapReady then supplies the new GoogleMap.
        addMapFragment()
    }

    override fun onStop() {
        super.onStop()
        binding.mapAddLocationEditText.resetSystemBars()
        binding.mapAddLocationEditText.setOnKeyListener(null)
        binding.mapAddLocationEditText.onFocusChangeListener = null
        googleMap = null

        locationHelper?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Stores the loaded countries. With no location yet it starts from the default country;
     * otherwise it geocodes the existing location to work out its country.
     */
    override fun setData(data: List<Country>) {
        mData = data
        // The first country marked default is used. If none is marked, defaultCountry stays
        // uninitialised and no starting country is chosen.
        for (country in data) {
            if (country.isDefault) {
                defaultCountry = country
                break
            }
        }

        when {
            currentLocation == null -> {
                if (this::defaultCountry.isInitialized) {
                    setLocationFromCountry(defaultCountry)
                    selectedCountry = defaultCountry
                }
                showContent()
            }
            else -> {
                (presenter as AddressPresenter).geocodeLocation(currentLocation)
            }
        }
    }

    /**
     * The identity check drops results for a location that has been replaced since its geocode
     * began. The loop stops matching once a country is found. For example, with addresses [A code
     * "GR", B code "IT"] and a default country coded "GR", the default country is chosen and A
     * becomes mainAddress. If A's code matches a non-default loaded country, that country is
     * chosen and mainAddress stays null. If A matches no country, B is tried next.
     */
    override fun showAddresses(location: Location, geocodedAddresses: List<Address>) {

        if (location === currentLocation && geocodedAddresses.isNotEmpty()) {
            val previousCountry = selectedCountry
            selectedCountry = null
            var mainAddress: Address? = null
            for (i in geocodedAddresses.indices) {

                if (selectedCountry == null) {
                    val address = geocodedAddresses[i]
                    if (this::defaultCountry.isInitialized && address.countryCode == defaultCountry.code.value) {
                        selectedCountry = defaultCountry
                        mainAddress = address
                    } else {
                        selectedCountry = findCountryForAddress(address)
                    }
                }
            }
            // A country that is not among the loaded ones keeps the earlier country.
            if (selectedCountry == null) selectedCountry = previousCountry
            // The label is filled only when it is empty and the match was the default country;
            // that label is the address's first line.
            if (mainAddress != null && TextUtils.isEmpty(currentLocation!!.label)) {
                currentLocation!!.label = mainAddress.getAddressLine(0)
            }
        }
        // This runs even when the results were dropped, which ends the loading state started by
        // the current-location button.
        setSubmitEnabled(true)
        showContent()
    }

    /**
     * The geocoder is built on the fragment's context, with a Handler created on the calling
     * thread and DirectExecutor.
     */
    override fun createPresenter() = AddressPresenter(personalizationDataSourceProvider.get(), GeocodingHelper(Geocoder(requireContext()), Handler(), DirectExecutor))

    override fun reportMetaCount(meta: Meta) {
        super<BaseMapFragment>.reportMetaCount(meta)
    }

    override fun showLoadMore() {
    }

    /**
     * Asks the presenter to load the country list.
     */
    override fun hideEmptyState() {
        (presenter as AddressPresenter).loadCountries()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.sku_blp_new_location_title)
    }

    /**
     * The camera moves only once a country is chosen, because updateMapCamera reads
     * selectedCountry to pick a default zoom.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.setOnMapClickListener { latLng -> onMapTapped(latLng) }
        this.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        if (selectedCountry != null) {
            updateMapCamera()
        }
    }

    /**
     * Closes the address input and uses the suggestion's first address line and country code for
     * the new location.
     */
    fun onAddressSelected(address: Address) {
        resetAddressInput()
        setLocationFromAddress(address)
        showContent()
    }

    override fun showError(error: ApiException) {
        super.showError(error)
        setSubmitEnabled(true)
        showContent()
    }

    /**
     * Routes clicks from the four controls by view id.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.map_add_location_country_container -> {
                // Passes the list and the current choice to the picker; its result comes back
                // through onActivityResult.
                CountrySelectDialogFragment.newInstance(mData, selectedCountry)
                    .showForResult(this, parentFragmentManager)
            }
            // The button stays disabled until showAddresses, showError or a granted permission
            // enables it again. With no fix yet, loading is shown and a location is requested; in
            // manual-only mode content is shown again at once. A last known location is used
            // immediately.
            v.id == R.id.map_add_location_current_location_button -> {
                setSubmitEnabled(false)
                resetAddressInput()
                if (!locationHelper!!.hasLocation()) {
                    showLoading()
                    locationHelper!!.requestLocation(R.string.notify_user_for_blp_map_location_service_permission, true)
                    if (locationHelper!!.isManualOnly) {
                        showContent()
                    }
                }
                if (locationHelper?.lastLocation != null) {
                    onLocationChanged(locationHelper!!.lastLocation!!)
                }
            }
            // Makes the field focusable, shows the suggestions and opens the keyboard after 300
            // ms.
            v.id == R.id.map_add_location_edit_text -> {
                binding.mapAddLocationEditText.requestFocus()
                binding.mapAddLocationEditText.isFocusableInTouchMode = true
                setMapVisibility(true)
                binding.mapAddLocationEditText.showKeyboardOnFocus(DELAY_SHOW_KEYBOARD_MS)
            }
            v.id == R.id.map_add_location_button -> {
                // The location is returned under the same "map_location" key used for the fragment
                // argument.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("map_location", currentLocation))
                requireActivity().finish()
            }
        }
    }

    private fun addMapFragment() {
        val mapFragment = SupportMapFragment.newInstance()
        mapFragment.getMapAsync(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.main_container, mapFragment).commit()
    }

    /**
     * Typing is debounced by 400 ms, and each query is sent with the country selected at that
     * moment.
     */
    private fun setupViews() {
        applyTopBar(TopBarConfig.create(requireActivity(), getScreenTitle()))
        binding.mapAddLocationEditText.onFocusChangeListener = FocusListeners.focusListener(this)
        binding.mapAddLocationEditText.addDebouncedTextWatcher(400L) { query -> viewModel.setQuery(CountrySelection(query, selectedCountry)) }

        // The suggestion list sits in fragment_container, which setMapVisibility shows and hides.
        AddressSuggestionFragment.newInstance().let {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it).commit()
        }

        binding.mapAddLocationCountryContainer.setOnClickListener(this)
        binding.mapAddLocationCurrentLocationButton.setOnClickListener(this)
        binding.mapAddLocationEditText.setOnClickListener(this)
        binding.mapAddLocationButton.setOnClickListener(this)
        binding.mapAddLocationEditText.setOnKeyListener(FocusListeners.keyListener(this))
    }

    private fun observeViewModel() {
        with(viewModel) {
            resultOk.observe(
                viewLifecycleOwner,
            ) { isResultOk ->
                locationHelper?.onPermissionResult(isResultOk)
                showContent()
            }
            selectedLocation.observe(
                viewLifecycleOwner,
                { suggestion -> onAddressSelected(suggestion.address) },
            )
        }
    }

    /**
     * Passing true shows the suggestions and hides the submit button; false does the reverse.
     */
    fun setMapVisibility(visible: Boolean) {
        binding.fragmentContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.mapAddLocationButton.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * When the map is tapped while the default country is selected, moves the location to the tapped point
     * and attempts to geocode the address
     * @param latlng the coordinates selected
     */
    fun onMapTapped(latlng: LatLng) {
        // Only the default country allows tapping. Keeping the current zoom stops the redraw from
        // jumping back to 15 or 7.
        if (selectedCountry?.isDefault == true) {
            zoomLevel = googleMap!!.cameraPosition.zoom
            setLocationFromLatLng(latlng)
            (presenter as AddressPresenter).geocodeLocation(currentLocation)
        }
    }

    /**
     * Does nothing until a country is chosen. The address field appears only for the default
     * country, and the field shows the current label.
     */
    override fun showContent() {
        if (selectedCountry != null) {
            super.showContent()
            binding.mapAddLocationCountry.text = selectedCountry!!.name
            binding.mapAddLocationEditContainer.visibility = if (selectedCountry!!.isDefault) View.VISIBLE else View.GONE
            binding.mapAddLocationEditText.setText(currentLocation!!.label)
            updateMapCamera()
        }
    }

    /**
     * Each builder below sets -1, the QUICK_ADDRESS type and the given point. Device and tap
     * locations start with an empty label and an empty country code.
     */
    private fun setLocationFromAddress(address: Address) {
        currentLocation = Location(
            -1,
            address.getAddressLine(0),
            LatitudeLongitude(address.latitude, address.longitude),
            Location.AddressType.QUICK_ADDRESS,
            CountryCode(address.countryCode)
        )
    }

    private fun setLocationFromDevice(location: android.location.Location) {
        currentLocation = Location(
            -1,
            "",
            LatitudeLongitude(location.latitude, location.longitude),
            Location.AddressType.QUICK_ADDRESS,
            CountryCode.EMPTY
        )
    }

    private fun setLocationFromLatLng(latlng: LatLng) {
        currentLocation = Location(
            -1,
            "",
            LatitudeLongitude(latlng.latitude, latlng.longitude),
            Location.AddressType.QUICK_ADDRESS,
            CountryCode.EMPTY
        )
    }

    private fun setLocationFromCountry(country: Country?) {
        currentLocation = Location(
            -1,
            country!!.name,
            country.latLng?.let { LatitudeLongitude(it.lat, it.lng) },
            Location.AddressType.QUICK_ADDRESS,
            country.code,
        )
    }

    /**
     * Clears the focus of the address input, hides the suggestions and the keyboard.
     */
    fun resetAddressInput() {
        // Also hides the suggestions and shows the submit button again.
        binding.mapAddLocationEditText.clearFocus()
        binding.mapAddLocationEditText.isFocusableInTouchMode = false
        setMapVisibility(false)
        binding.mapAddLocationEditText.resetSystemBars()
    }

    /**
     * Affects only the current-location button, not the submit button.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        binding.mapAddLocationCurrentLocationButton.isEnabled = isEnabled
    }

    /**
     * Needs both a map and a point. With zoom at -1, the default country gives 15 and any other
     * country gives 7; a tap-saved 12 is kept. clear() leaves only the new marker. The bounds hold
     * one point, so their centre is that point.
     */
    protected fun updateMapCamera() {
        googleMap ?: return
        currentLocation?.latLng ?: return
        val lat = currentLocation!!.latLng!!.lat
        val lng = currentLocation!!.latLng!!.lng

        val builder = LatLngBounds.Builder()
        if (zoomLevel < 0F) {
            zoomLevel = if (selectedCountry!!.isDefault) 15F else 7F
        }
        googleMap?.clear()
        builder.include(LatLng(lat, lng))
        val marker = MarkerOptions().position(LatLng(lat, lng)).icon(markerIcon)
        googleMap?.addMarker(marker)
        val bounds = builder.build()
        googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(bounds.center).zoom(zoomLevel).build()))
    }

    /**
     * Returns the first loaded country whose code equals the address's country code, or null when
     * there is none.
     */
    fun findCountryForAddress(address: Address): Country? {
        for (country in mData) {
            if (address.countryCode == country.code.value) {
                return country
            }
        }
        return null
    }

    /**
     * Both listeners take a nullable fragment and do nothing when it is null.
     */
    object FocusListeners {

        fun focusListener(instance: LocationMapFragment?) = View.OnFocusChangeListener { _, hasFocus -> instance?.setMapVisibility(hasFocus) }

        fun keyListener(instance: LocationMapFragment?) = View.OnKeyListener { _, keyCode, _ ->
            when {
                // Returning true consumes the back key, so it closes the address input instead of
                // leaving the screen.
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    instance?.resetAddressInput()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Bundle keys used for saved state and arguments, plus request codes and the keyboard delay.
     */
    companion object {

        private const val MAP_LOCATION = "vallarel.map.location"
        private const val PARAM_LOCATION = "map_location"

        private const val COUNTRIES_DATA_KEY = "vallarel.countries.map.data"
        private const val SELECTED_COUNTRY_KEY = "vallarel.countries.map.selected"
        private const val MAP_ZOOM_KEY = "vallarel.countries.map.zoom_level"

        private const val SELECT_COUNTRY = 115
        private const val MY_PERMISSIONS_REQUEST_LOCATION = 104
        private const val DELAY_SHOW_KEYBOARD_MS = 300

        /**
         * Builds the fragment with the location to start from.
         */
        @JvmStatic
        fun newInstance(location: Location?): Fragment = LocationMapFragment().apply {
            // A null location leaves the location argument out, so the fragment starts from the
            // default country.
            arguments = if (location != null) BundleBuilder.build { b -> b.put(PARAM_LOCATION, location) } else Bundle()
        }
    }
}
