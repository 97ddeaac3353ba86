/*
 * Lets the user choose a location on a map and hands it back to the host activity as a result.
 * onActivityCreated restores or reads the location and country list, then either asks the
 * presenter for countries or calls setData, which picks the default country or reverse-geocodes
 * the current location. The presenter answers in onAddressesResolved, which chooses
 * selectedCountry from the addresses' country codes. The location changes through map taps, the
 * current-location button, address search through the shared MapViewModel and the country picker
 * result, and each path ends in updateUi, which refreshes the fields and calls updateMap. updateUi
 * does nothing until selectedCountry is set, and updateMap also waits for googleMap, which exists
 * only between onMapReady and onStop.
 */
package gr.vallarel.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.common.AddressGeocoder;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.LocationPermissionHelper;
import gr.vallarel.ui.common.TextWatcherAdapter;
import gr.vallarel.ui.common.ToolbarHelper;
import gr.vallarel.ui.listing.filters.ListingFiltersActivity;
import gr.vallarel.ui.map.di.ChildFragmentInjector;
import gr.vallarel.ui.map.di.MapComponent;
import gr.vallarel.ui.map.di.MapComponentHolder;
import gr.vallarel.ui.map.mvp.MapPresenter;
import gr.vallarel.ui.map.mvp.MapView;
import gr.vallarel.ui.sku.blp.LocationAddressWrapper;
import gr.vallarel.utils.AddressQuery;
import gr.vallarel.widgets.topbar.TopBarFactory;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.SdkError;
import vallarel.sdk.domain.entities.common.LatitudeLongitude;
import vallarel.sdk.domain.entities.map.Country;
import vallarel.sdk.domain.entities.map.CountryCode;
import vallarel.sdk.domain.entities.map.Location;

public class MapFragment extends BaseFragment<MapView, MapPresenter>
        implements
            MapView,
            OnMapReadyCallback,
            View.OnClickListener,
            ToolbarHelper.ToolbarListener {

    @Override
    public void onLocationDisabled() {
        // Do nothing
    }

    /**
     * Each call builds a new listener tied to the given fragment; both are attached in setupViews
     * and onStart and removed in onStop.
     */
    public static final class MapFieldListeners {

        public static View.OnFocusChangeListener focusChangeListener(final MapFragment fragment) {
            return (v, hasFocus) -> {
                fragment.setLocationEditing(hasFocus);
            };
        }

        public static View.OnKeyListener keyListener(final MapFragment fragment) {
            return (v, keyCode, event) -> {
                // Every event with the back key code is consumed, so stopEditing runs for the
                // key-down and the key-up alike.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.stopEditing();
                    return true;
                }
                return false;
            };
        }

    }

    /**
     * A null or invalid location is replaced by a new Location(), so the "map_location" argument
     * that onActivityCreated reads is never null.
     */
    public static Fragment newInstance(Location location) {
        Fragment f = new MapFragment();

        Bundle data = AnalyticsParams.build(entry -> {
            entry.putParcelable("map_location", location != null && location.isValid() ? location : new Location());
        });

        f.setArguments(data);

        return f;
    }

    /**
     * The three providers are used by their types: the EventLogger and ComponentProvider feed
     * LocationPermissionHelper, and the CountriesRepository feeds MapPresenter.
     */
    javax.inject.Provider<EventLogger> networkProvider;
    javax.inject.Provider<ComponentProvider> appSettingsProvider;
    javax.inject.Provider<vallarel.sdk.data.repositories.CountriesRepository> presenterProvider;


    @BindView(R.id.map_add_location_country)
    TextView mCountry;
    @BindView(R.id.map_add_location_country_container)
    ConstraintLayout mCountryContainer;
    @BindView(R.id.map_add_location_edit_container)
    ConstraintLayout mEditLocationContainer;
    @BindView(R.id.map_add_location_edit_text)
    EditText mLocationEditText;
    @BindView(R.id.map_add_location_current_location_button)
    ImageButton mCurrentLocationButton;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.map_add_location_button)
    Button mAddLocationButton;
    @BindView(R.id.map_snackbar_container)
    CoordinatorLayout mSnackBarCoordinatorContainer;

    AnalyticsLogger analytics;

    MapComponentHolder mapComponentHolder;

    private List<Country> countries;
    private Country selectedCountry;
    private Country defaultCountry;
    private Location location;
    /**
     * -1 means no zoom has been chosen yet; updateMap then uses 15 for the default country or 7
     * for any other, and keeps that value afterward.
     */
    private float zoomLevel = -1f;
    /**
     * Set in onMapReady and cleared in onStop; updateMap does nothing while it is null.
     */
    private GoogleMap googleMap;
    private BitmapDescriptor markerIcon;
    private ChildFragmentInjector fragmentLifecycleHelper;

    private final TextWatcherAdapter locationTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Every text change starts a search with the current country, including the change
            // caused by setText in updateUi while this watcher is attached.
            viewModel.search(new AddressQuery(s.toString(), selectedCountry));
        }
    };

    private LocationPermissionHelper locationPermissionHelper;
    private MapViewModel viewModel;

    /**
     * The observers are tied to the view's lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(
                getViewLifecycleOwner(),
                loading -> onLoadingChanged(loading)
        );
        viewModel.getSelectedAddress().observe(
                getViewLifecycleOwner(),
                locationAddressWrapper -> onAddressResolved(locationAddressWrapper));
    }

    /**
     * Runs on every onStart, so each start makes a new SupportMapFragment and a new request for
     * the map that ends in onMapReady. markerIcon is loaded before the map can arrive, so
     * updateMap can use it.
     */
    private void addMapFragment() {
        SupportMapFragment mapFragment = SupportMapFragment.V2();
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icn_map_unselected);
        mapFragment.getMapAsync(this);
        getChildFragmentManager().n().q(R.id.main_container, mapFragment).i();
    }

    private void setupViews() {
        setTopBar(TopBarFactory.create(requireActivity(), getTitle()));
        mLocationEditText.setOnFocusChangeListener(MapFieldListeners.focusChangeListener(this));
        mLocationEditText.addTextChangedListener(locationTextWatcher);
        // The suggestions fragment sits in fragment_container, which setLocationEditing shows only
        // while the field is being edited.
        Fragment blpCountryListingFragment = LocationSuggestionsFragment.newInstance();
        getChildFragmentManager().n().q(R.id.fragment_container, blpCountryListingFragment).i();
        mCountryContainer.setOnClickListener(this);
        mCurrentLocationButton.setOnClickListener(this);
        mLocationEditText.setOnClickListener(this);
        mAddLocationButton.setOnClickListener(this);
        mLocationEditText.setOnKeyListener(MapFieldListeners.keyListener(this));

    }

    private void onLoadingChanged(Boolean isLoading) {
        // The helper is built in onActivityCreated after observeViewModel has run, hence the null
        // check.
        if (locationPermissionHelper != null) {
            locationPermissionHelper.setLoading(isLoading);
        }
        updateUi();
    }

    private void onAddressResolved(LocationAddressWrapper locationAddressWrapper) {
        onAddressSelected(locationAddressWrapper.getAddress());
    }

    private MapComponent buildComponent(AppComponent appComponent) {
        return mapComponentHolder.getComponentBuilder().build();
    }

    @Override
    public MapPresenter createPresenter() {
        // The Handler binds to the looper of the thread that calls createPresenter.
        return new MapPresenter(presenterProvider.get(), new AddressGeocoder(
                new Geocoder(getContext()),
                new Handler(),
                new gr.vallarel.background.BackgroundExecutor()));
    }

    public void setLocationEditing(boolean editing) {
        mFragmentContainer.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The suggestions and the add button are never visible together.
        mAddLocationButton.setVisibility(editing ? View.GONE : View.VISIBLE);
    }

    public void setCurrentLocationEnabled(boolean enabled) {
        mCurrentLocationButton.setEnabled(enabled);
    }

    public void stopEditing() {
        mLocationEditText.clearFocus();
        // Turning off focusable-in-touch-mode makes the next tap on the field reach onClick, which
        // turns it back on and restarts editing.
        mLocationEditText.setFocusableInTouchMode(false);
        setLocationEditing(false);
        if (getHostActivity() != null) {
            getHostActivity().hideKeyboard(mLocationEditText.getWindowToken());
        }
    }

    public void onAddressSelected(Address address) {
        // Editing ends first, so the suggestions close before the new location is drawn.
        stopEditing();
        setLocationFromAddress(address);
        updateUi();
    }

    private void setLocationFromAddress(Address address) {
        // Id -1 is shared by every location built here. onAddressesResolved matches results to
        // the current location object, not to its id.
        location = new Location(
                -1,
                address.getAddressLine(0),
                new LatitudeLongitude(address.getLatitude(), address.getLongitude()),
                Location.Type.QUICK_ADDRESS,
                new CountryCode(address.getCountryCode()));
    }


    /**
     * The address text and country code start empty; onAddressesResolved may fill in the text
     * later if the reverse geocode matches the default country.
     */
    private void setLocationFromDevice(android.location.Location location) {
        this.location = new Location(
                -1,
                "",
                new LatitudeLongitude(location.getLatitude(), location.getLongitude()),
                Location.Type.QUICK_ADDRESS,
                CountryCode.EMPTY);
    }

    private void setLocationFromLatLng(final LatLng latLng) {
        this.location = new Location(
                -1,
                "",
                new LatitudeLongitude(latLng.r, latLng.s),
                Location.Type.QUICK_ADDRESS,
                CountryCode.EMPTY);
    }

    /**
     * The country's centre becomes the coordinates and its name becomes the address text; callers
     * set selectedCountry themselves and do not reverse-geocode.
     */
    private void setLocationFromCountry(Country country) {
        this.location = new Location(
                -1,
                country.getName(),
                new LatitudeLongitude(
                        country.getCenter().getLatitude(),
                        country.getCenter().getLongitude()),
                Location.Type.QUICK_ADDRESS,
                country.getCode());
    }

    /**
     * Takes the first country flagged as default. If none is flagged, defaultCountry stays null
     * and no starting country is chosen.
     */
    @Override
    public void setData(List<Country> countries) {
        this.countries = countries;
        for (Country country : countries) {
            if (country.isDefault()) {
                defaultCountry = country;
                break;
            }
        }
        // This needs location to be set, which onActivityCreated does before calling here. An
        // existing location leaves selectedCountry as it is until onAddressesResolved decides the
        // country from the geocode.
        if (this.location.isEmpty()) {
            if (defaultCountry != null) {
                setLocationFromCountry(defaultCountry);
                selectedCountry = defaultCountry;
                updateUi();
            }
        } else {
            presenter.reverseGeocode(this.location);
        }
    }

    @Override
    public void onError(SdkError error) {
        super.onError(error);
        // onClick disabled the current-location button, and re-enabling it here lets the user try
        // again after an error.
        setCurrentLocationEnabled(true);
        updateUi();
    }

    @Override
    public void updateUi() {

        // Nothing is drawn until a country is chosen, which also keeps updateMap from reading a
        // null selectedCountry.
        if (selectedCountry == null) {
            return;
        }

        super.updateUi();

        mCountry.setText(selectedCountry.getName());

        // The address field shows only for the default country, and onMapClicked uses the same
        // test, so search and map taps work only there.
        mEditLocationContainer.setVisibility(
                selectedCountry.isDefault() ? View.VISIBLE : View.GONE);

        mLocationEditText.setText(location.getAddress());

        updateMap();
    }

    @Override
    public void onAddressesResolved(Location location, List<Address> addresses) {

        // The identity check drops answers for a location that has been replaced since the
        // request, for example by a later map tap.
        if (location == this.location && addresses != null && !addresses.isEmpty()) {
            Address address = null;
            Country previousCountry = selectedCountry;
            selectedCountry = null;

            // The loop stops at the first candidate that yields a country. Example: candidates
            // with no code, then a code absent from countries, then the default country's code
            // give selectedCountry = defaultCountry and address = the third candidate.
            for (int i = 0; selectedCountry == null && i < addresses.size(); i++) {
                Address candidate = addresses.get(i);

                if (candidate.getCountryCode() == null) {
                    continue;
                }

                if (defaultCountry != null && candidate.getCountryCode().equals(defaultCountry.getCode().getValue())) {
                    selectedCountry = defaultCountry;
                    address = candidate;
                } else {
                    // A match on a non-default country leaves address null, so the location text
                    // is not filled in from it.
                    selectedCountry = findCountryForAddress(candidate);
                }
            }

            if (selectedCountry == null) {
                // If no candidate gives a country, the one chosen before the lookup is kept.
                selectedCountry = previousCountry;
            }

            // Only empty address text is filled in, as for locations from the device or a map tap,
            // so a typed or picked address stays.
            if (address != null && TextUtils.isEmpty(this.location.getAddress())) {
                this.location.setAddress(address.getAddressLine(0));
            }
        }

        // This runs for ignored answers too, so the button disabled in onClick comes back after
        // any geocode reply.
        setCurrentLocationEnabled(true);
        updateUi();
    }

    @Override
    public void requestCountries() {
        presenter.loadCountries();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // onMapClicked is passed to the map here. If a country is already chosen, the map is drawn
        // at once; otherwise the next updateUi draws it.
        googleMap.j(this::onMapClicked);
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style));

        if (selectedCountry != null) {
            updateMap();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.sku_blp_new_location_title);
    }

    protected void updateMap() {

        // A null googleMap or an empty location skips drawing. Reaching the zoom line needs
        // selectedCountry to be set, which updateUi and onMapReady check first.
        if (googleMap == null || location.isEmpty()) {
            return;
        }

        // The bounds hold just this one position, and the camera is built from them with
        // zoomLevel.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        if (zoomLevel < 0f) zoomLevel = selectedCountry.isDefault() ? 15f : 7f;

        googleMap.c();

        LatLng position = new LatLng(location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude());

        boundsBuilder.include(position);

        MarkerOptions options = new MarkerOptions()
                .position(position)
                .icon(markerIcon);

        googleMap.addMarker(options);

        LatLngBounds bounds = boundsBuilder.a();

        googleMap.f(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(bounds.d1())
                .e(zoomLevel)
                .b()));
    }

    /**
     * Map taps count only for the default country. zoomLevel takes a value read from the map, so
     * the next updateMap reuses it instead of the 15 or 7 default.
     */
    public void onMapClicked(final LatLng latLng) {
        if (selectedCountry != null && selectedCountry.isDefault()) {
            zoomLevel = googleMap.d().s;
            setLocationFromLatLng(latLng);
            presenter.reverseGeocode(this.location);
        }
    }

    /**
     * Returns the first country whose code value equals the address's country code, or null if
     * none does. The code must be non-null, which onAddressesResolved checks.
     */
    public Country findCountryForAddress(Address address) {
        for (Country country : countries) {
            if (address.getCountryCode().equals(country.getCode().getValue())) {
                return country;
            }
        }

        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = MapActivity.obtainViewModel(getActivity());

        observeViewModel();

        // A fresh start reads the argument set by newInstance and an empty country list; a restore
        // reads back the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.location = getArguments().getParcelable("map_location");
            this.countries = new ArrayList<>();
        } else {
            zoomLevel = savedInstanceState.getFloat("vallarel.countries.map.zoom_level");
            this.location = savedInstanceState.getParcelable("vallarel.map.location");

            if (savedInstanceState.containsKey("vallarel.countries.map.selected")) {
                this.selectedCountry = savedInstanceState.getParcelable("vallarel.countries.map.selected");
            }
            if (savedInstanceState.containsKey("vallarel.countries.map.data")) {
                this.countries = savedInstanceState.getParcelableArrayList("vallarel.countries.map.data");
            }
        }

        this.locationPermissionHelper = new LocationPermissionHelper(
                requireActivity(),
                appSettingsProvider.get(),
                networkProvider.get(),
                false,
                LocationPermissionHelper.Callback.from(this),
                mSnackBarCoordinatorContainer);

        // An empty list is loaded through the presenter, and a restored list goes straight to
        // setData.
        if (this.countries.isEmpty()) {
            this.requestCountries();
        } else {
            this.setData(this.countries);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 115 with RESULT_OK carries a Country under "blp_selected_country". zoomLevel
        // goes back to -1 so updateMap picks the default zoom for the new country, whose centre
        // becomes the location.
        if (requestCode == 115
                && resultCode == Activity.RESULT_OK) {
            selectedCountry = data.getParcelableExtra("blp_selected_country");
            zoomLevel = -1;
            setLocationFromCountry(selectedCountry);
            updateUi();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The injector builds MapComponent through buildComponent. It must exist before any child
        // fragment attaches, since onAttachFragment injects each child through it.
        fragmentLifecycleHelper
                = new ChildFragmentInjector(activity.getApplicationContext(), MapFragment.this::buildComponent);
    }

    @Override
    public void onAttachFragment(final Fragment childFragment) {
        super.onAttachFragment(childFragment);

        fragmentLifecycleHelper.inject(childFragment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.map_add_location_country_container) {
            CountryPickerDialog
                    .newInstance(countries, selectedCountry)
                    .showForTarget(this, getFragmentManager());
        }  else if (v.getId() == R.id.map_add_location_current_location_button) {
            // onAddressesResolved, onError and a granted permission result turn the button back
            // on.
            setCurrentLocationEnabled(false);
            stopEditing();

            if (!locationPermissionHelper.isLocationAvailable()) {
                onLocationUnavailable();
                locationPermissionHelper.showMessage(R.string.notify_user_for_blp_map_location_service_permission, true);
                if (locationPermissionHelper.isPermissionDenied()) {
                    updateUi();
                }
            }

            // This is called even when location is unavailable; onLocationChanged ignores a null
            // last location.
            onLocationChanged(locationPermissionHelper.getLastLocation());
        } else if (v.getId() == R.id.map_add_location_edit_text) {
            mLocationEditText.requestFocus();
            mLocationEditText.setFocusableInTouchMode(true);
            setLocationEditing(true);
            getHostActivity().showKeyboard();
        } else if (v.getId() == R.id.map_add_location_button) {
            // The result extra uses the same "map_location" key as the argument in newInstance.
            getActivity().setResult(
                    Activity.RESULT_OK,
                    new Intent().putExtra("map_location", this.location));
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onLocationChanged(final android.location.Location location) {
        if (location == null) {
            return;
        }

        setLocationFromDevice(location);
        presenter.reverseGeocode(this.location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 104, a granted permission re-enables the button and starts location updates;
        // otherwise a message is shown.
        if (requestCode == 104) {
            updateUi();

            if (LocationPermissionHelper.hasLocationPermission(getActivity())) {
                setCurrentLocationEnabled(true);
                locationPermissionHelper.requestLocationUpdates();
            } else {
                locationPermissionHelper.showMessage(R.string.notify_user_for_blp_map_location_service_permission, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs the screen, sets the title on the shared ListingFiltersActivity view
        // model and hides its actions.
        analytics.logScreen("sku/blp_filters/location/map", getActivity());
        ListingFiltersActivity.obtainViewModel(getActivity()).setTitle(getTitle());
        ListingFiltersActivity.obtainViewModel(getActivity()).setActionsVisible(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("vallarel.map.location", location);
        outState.putFloat("vallarel.countries.map.zoom_level", zoomLevel);
        if (selectedCountry != null) {
            outState.putParcelable("vallarel.countries.map.selected", selectedCountry);
        }
        if (countries != null) {
            // The cast needs countries to be an ArrayList at runtime; the list set in
            // onActivityCreated is one.
            outState.putParcelableArrayList("vallarel.countries.map.data", (ArrayList<Country>) countries);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationPermissionHelper != null) {
            locationPermissionHelper.register(this);
        }
        mLocationEditText.setOnFocusChangeListener(MapFieldListeners.focusChangeListener(this));
        // Removing before adding keeps the watcher attached only once, whether or not setupViews
        // already added it.
        mLocationEditText.removeTextChangedListener(locationTextWatcher);
        mLocationEditText.addTextChangedListener(locationTextWatcher);
        mLocationEditText.setOnKeyListener(MapFieldListeners.keyListener(this));
        addMapFragment();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getHostActivity() != null) {
            getHostActivity().hideKeyboard(mLocationEditText.getWindowToken());
        }

        // The listeners are removed here and put back in onStart.
        mLocationEditText.setOnKeyListener(null);
        mLocationEditText.setOnFocusChangeListener(null);
        mLocationEditText.removeTextChangedListener(locationTextWatcher);
        // updateMap skips drawing until the next onMapReady, which addMapFragment in onStart
        // brings about.
        googleMap = null;
        if (locationPermissionHelper != null) {
            locationPermissionHelper.stop();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this, view);

        setupViews();
    }
}
