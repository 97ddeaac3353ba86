/*
 * Shows a product's shop locations on a Google map, with a bottom sheet for the chosen shop, an
 * availability filter switch and a button that jumps to the nearest pickup point. Once the map is
 * ready, onMapReady asks UserSessionStore to load locations for skuId with the switch state, and
 * setData and onError both feed the resulting list into applyLocations. That method redraws the
 * markers, measures the distance from the user to the nearest pickup point, may open the sheet for
 * that point and moves the camera. User location updates arrive through onLocationChanged and
 * repeat the nearest-point and camera steps, all working on the shared map, marker list, selected
 * marker and user location fields.
 */
package gr.vallarel.ui.sku.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.core.SnackbarUtils;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.LocationPermissionHelper;
import gr.vallarel.ui.common.ToolbarHelper;
import gr.vallarel.ui.sku.map.di.MapComponent;
import gr.vallarel.ui.sku.map.di.ProductLocationsComponent;
import gr.vallarel.ui.sku.map.di.ShopSheetPresenter;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.widgets.ShopLocationBottomSheet;
import gr.vallarel.widgets.topbar.TopBarConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vallarel.sdk.SdkError;
import vallarel.sdk.data.repository.LocationsRepository;
import vallarel.sdk.model.ProductLocation;

public class ProductLocationsMapFragment extends BaseFragment<ProductLocationsMapView, ProductLocationsMapPresenter>
        implements ProductLocationsMapView, OnMapReadyCallback, View.OnClickListener, ToolbarHelper.ToolbarListener {

    private final static String LOCATION_PROMPTS_KEY = "vallarel.sku.map.location.prompts.displayed";
    private final static String SKU_IDKEY = "vallarel.sku.map.location.sku.id";
    private final static String MAP_OPENED_FROM = "vallarel.sku.map.location.opened.from";

    @BindView(R.id.availability_label) TextView mAvailabilityLabel;
    @BindView(R.id.availability_switch) SwitchCompat mAvailabilitySwitch;
    @BindView(R.id.parent_container) ConstraintLayout mParentContainer;
    @BindView(R.id.main_container_coordinator) CoordinatorLayout mFragmentCoordinator;
    @BindView(R.id.snap_button) ImageButton mSnapButton;
    @BindView(R.id.sku_map_sheet) ShopLocationBottomSheet mSkuMapSheet;
    @BindView(R.id.filter_container) CardView mFilterFrame;
    @BindView(R.id.sku_map_loading_cover) FrameLayout mMapLoadingCover;

    private Resources resources;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private Location userLocation;
    private LocationPermissionHelper locationHelper;
    javax.inject.Provider<ComponentProvider> userProvider;
    private List<Marker> markers;
    private Marker selectedMarker;
    private BitmapDescriptor selectedMarkerIcon;
    private BitmapDescriptor unselectedMarkerIcon;
    javax.inject.Provider<LocationsRepository> locationsRepositoryProvider;
    private ProductLocation closestLocation;
    private float closestDistance;
    private String navigationUri;
    private String geoProtocolScheme;
    AnalyticsLogger screenTracker;
    /**
     * True once the permission rationale has been shown; it is saved in the instance state so the
     * rationale is not shown again after the fragment is recreated.
     */
    private boolean promptsDisplayed;
    /**
     * Lets autoSelectClosest open the sheet only once per loaded list; applyLocations clears it.
     */
    private boolean snapHandled;
    EventLogger eventBus;

    javax.inject.Provider<ProductLocationsComponent> componentProvider;
    ShopSheetPresenter sheetPresenter;
    private SkuMapAnalytics analytics;
    private long skuId;
    private int openedFrom;

    /**
     * The switch is routed to onClick so that a toggle follows the same path as a click on the
     * switch view.
     */
    private final CompoundButton.OnCheckedChangeListener availabilityListener = (buttonView, isChecked) -> onAvailabilityToggled(buttonView, isChecked);

    /**
     * Skips the call when the sheet already has the requested visibility.
     */
    private void setSheetVisibility(int visibility) {
        if (mSkuMapSheet.getVisibility() == visibility) {
            return;
        }
        mSkuMapSheet.setVisibility(visibility);
    }

    /**
     * Finds the nearest pickup point to the user by straight-line distance in metres. For example,
     * with pickup points at 800 m and 3000 m, closestLocation becomes the first and
     * closestDistance becomes 800. With no user location, no data or no pickup point,
     * closestDistance is left at Float.MAX_VALUE, which isLongDistance reads as "unknown".
     * closestLocation then stays an empty ProductLocation, so callers guard with hasCoordinates().
     */
    private void updateClosestLocation() {
        closestLocation = new ProductLocation();
        float distance = Float.MAX_VALUE;

        if (userLocation != null) {
            if (UserSessionStore.hasData()) {
                for (ProductLocation location : ((ProductLocationsMapPresenter) UserSessionStore).getLocations()) {
                    // Only pickup points are considered
                    if (!location.pickupPoint) {
                        continue;
                    }
                    float[] results = new float[1];

                    // The lat and lng strings are parsed on every pass, so a malformed coordinate
                    // throws NumberFormatException here.
                    Location.distanceBetween(Double.valueOf(location.lat), Double.valueOf(location.lng),
                            userLocation.getLatitude(), userLocation.getLongitude(), results);
                    if (results[0] < distance) {
                        distance = results[0];
                        closestLocation = location;
                    }
                }
                closestDistance = distance;
            } else {
                closestDistance = Float.MAX_VALUE;
            }
        } else {
            closestDistance = Float.MAX_VALUE;
        }

    }

    /**
     * Rebuilds every marker from scratch for the given list, keeping only locations where
     * isPickupAvailable() is true. It does nothing until both the map and the map fragment exist.
     */
    private synchronized void drawMarkers(List<ProductLocation> user) {
        if (!isMapReady()) {
            return;
        }
        int pickupAvailableCounter = 0;
        Marker tempMarker;
        // The selection is dropped before the list is rebuilt, so that showMarkerDetails does not
        // mistake a new marker for the one already selected.
        if (selectedMarker != null) {
            selectedMarker.d();
            selectedMarker = null;
        }

        markers = new ArrayList<>();
        googleMap.c();

        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        ProductLocation currentLocation;
        MarkerOptions options;
        LatLng data;
        for (int i = 0; i < user.size(); i++) {
            currentLocation = user.get(i);
            if (!currentLocation.isPickupAvailable()) {
                continue;
            }
            pickupAvailableCounter++;
            data = new LatLng(Double.parseDouble(currentLocation.lat), Double.parseDouble(currentLocation.lng));
            boundBuilder.include(data);
            // Each new marker starts with the unselected icon; selectMarker swaps in the selected
            // icon later.
            options = new MarkerOptions().position(data).Q1(currentLocation.info).P1(currentLocation.fullAddress).icon(unselectedMarkerIcon);
            tempMarker = googleMap.addMarker(options);
            // The ProductLocation is kept as the marker's tag so that clicks and the sheet can get
            // back to the location.
            tempMarker.setTag(currentLocation);
            markers.add(tempMarker);
        }

        // Also reached with an empty list from onError, so a failed load shows the same no-results
        // message, provided the map is ready.
        if (pickupAvailableCounter == 0) {
            SnackbarUtils.show(requireView(), R.string.error_no_results);
        }
    }

    private void requestLocationPermission() {
        if (locationHelper != null && !locationHelper.isPermissionGranted()) {
            // The second argument is true only for the first request in this fragment's saved
            // lifetime, because promptsDisplayed is set right after.
            locationHelper.requestPermission(R.string.notify_user_for_sku_map_location_service_permission, !promptsDisplayed);
            promptsDisplayed = true;
        }
    }

    /**
     * The order matters: markers must exist before the nearest point is looked up among them, and
     * closestLocation must be current before the camera is fitted. refreshUserLocation already
     * runs the location-dependent steps through onLocationChanged, with the last known location.
     */
    private void applyLocations(List<ProductLocation> locations) {
        snapHandled = false;
        drawMarkers(locations);
        updateSnapButton();
        refreshUserLocation();
        updateClosestLocation();
        autoSelectClosest();
        updateCamera();
    }

    /**
     * Only one marker shows the selected icon at a time; the previous selection goes back to the
     * unselected icon.
     */
    private void selectMarker(Marker marker) {
        if (marker == null) {
            return;
        }
        if (!isMapReady()) {
            return;
        }
        if (selectedMarker != null) {
            selectedMarker.setIcon(unselectedMarkerIcon);
        }
        marker.setIcon(selectedMarkerIcon);
        selectedMarker = marker;
    }

    /**
     * Creates and attaches a new SupportMapFragment only when no map is ready yet; onMapReady
     * continues the setup once the map arrives asynchronously.
     */
    private void ensureMapFragment() {
        if (isMapReady()) {
            return;
        }
        mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);

        getChildFragmentManager().n().q(R.id.main_container, mapFragment).i();
    }

    /**
     * Adds the filter card's current height to the padding so the fitted bounds leave room for the
     * card. The height is 0 until the card has been laid out.
     */
    private int computeMapPadding() {
        int zoomPadding = isLongDistance()
                ? resources.getDimensionPixelSize(R.dimen.sku_map_closest_shop_zoom_padding_for_long_distance)
                : resources.getDimensionPixelSize(R.dimen.sku_map_closest_shop_zoom_padding);

        return zoomPadding + mFilterFrame.getHeight();
    }

    /**
     * Probes with a dummy intent at 0,0 and checks whether any installed activity can resolve it;
     * the answer tells the sheet whether to offer navigation.
     */
    private boolean hasNavigationApp() {
        Intent testIntent = buildNavigationIntent(new LatLng(0, 0), "empty");

        return testIntent.resolveActivity(requireActivity().getPackageManager()) != null;
    }

    /**
     * Called from onDestroy: it stops location updates, drops the marker click listener and the
     * map reference, and clears mapFragment, so isMapReady reports false afterwards.
     */
    private void releaseResources() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
        if (userLocation != null) {
            userLocation.reset();
            userLocation = null;
        }
        if (googleMap != null) {
            if (LocationPermissionHelper.hasLocationPermission(getActivity())) {
                googleMap.i(false);
            }
            googleMap.setOnMarkerClickListener(null);
            googleMap.c();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            googleMap = null;
        }
        if (selectedMarker != null) {
            selectedMarker.d();
            selectedMarker = null;
        }
        if (mapFragment != null) {
            mapFragment = null;
        }
    }

    /**
     * When the same list gets a new user location, this opens the sheet at most once. Later
     * location changes do not reopen it after the user has picked another marker.
     */
    private void autoSelectClosest() {
        Marker marker = findClosestMarker();
        if (marker != null && !snapHandled) {
            snapHandled = true;
            showMarkerDetails(marker);
        }
    }

    /**
     * True only when a nearest distance is known and it is greater than the integer resource. For
     * example, if that resource were 1000 and the distance were 2500 metres, the larger
     * long-distance padding would be used. Float.MAX_VALUE means unknown and always gives false.
     */
    private boolean isLongDistance() {
        int radiusKm = resources.getInteger(R.integer.kilometer);

        return Float.compare(closestDistance, Float.MAX_VALUE) != 0 && Float.compare(closestDistance, radiusKm) == 1;
    }

    /**
     * Matches markers to closestLocation by exact coordinate equality. This works because both
     * sides come from parsing the same lat/lng strings. It returns null when there are no markers
     * or closestLocation has no coordinates.
     */
    private Marker findClosestMarker() {
        Marker found = null;

        if (markers != null && closestLocation != null && closestLocation.hasCoordinates() && !markers.isEmpty()) {
            for (Marker marker : markers) {
                LatLng position = marker.a();
                if (Double.compare(position.r, Double.parseDouble(closestLocation.lat)) == 0 && Double.compare(position.s, Double.parseDouble(closestLocation.lng)) == 0) {
                    found = marker;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Reuses the last known location instead of waiting for a fresh fix; that location may be
     * null, in which case the nearest-point state is reset to unknown.
     */
    private void refreshUserLocation() {
        if (locationHelper == null) {
            return;
        }
        requestLocationPermission();
        onLocationChanged(locationHelper.getLastKnownLocation());
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so the coordinates stay parseable in the URI
     * on devices set to comma-decimal locales. The format string receives the scheme, the two
     * coordinates and the place name, in that order.
     */
    private Intent buildNavigationIntent(LatLng coords, String placeName) {
        String fuel = String.format(Locale.US, navigationUri, geoProtocolScheme, coords.r,
                coords.s, placeName);
        Intent navigationApp = new Intent(Intent.ACTION_VIEW, Uri.parse(fuel));

        // NEW_TASK lets the external navigation app open in its own task.
        navigationApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return navigationApp;
    }

    /**
     * With both points known, the camera fits the user and the nearest pickup point. The
     * container's width and height are passed explicitly, along with computeMapPadding().
     * Otherwise it falls back to fixed default coordinates from resources at zoom level 7.
     */
    private synchronized void updateCamera() {
        if (!isMapReady()) {
            return;
        }
        if (closestLocation != null && userLocation != null && UserSessionStore.hasData() && closestLocation.hasCoordinates()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            builder.include(new LatLng(Double.parseDouble(closestLocation.lat), Double.parseDouble(closestLocation.lng)));
            builder.include(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
            googleMap.b(CameraUpdateFactory.newLatLngBounds(builder.build(), mParentContainer.getWidth(), mParentContainer.getHeight(), computeMapPadding()));
        } else {
            TypedValue latValue = new TypedValue();
            // The default coordinates are stored as float dimension resources and are read raw
            // with getFloat rather than converted to pixels.
            resources.getValue(R.dimen.shop_location_default_latitude, latValue, true);
            TypedValue lngValue = new TypedValue();
            resources.getValue(R.dimen.shop_location_default_longitude, lngValue, true);

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latValue.getFloat(), lngValue.getFloat()), 7);
            googleMap.f(update);
        }
    }

    /**
     * Keeps only the first map delivered while no ready map exists; the marker click listener and
     * the location layer (when the permission is already granted) are set up here once.
     */
    private void setupMap(GoogleMap map) {
        if (isMapReady()) {
            return;
        }
        googleMap = map;
        googleMap.e().a(false);
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style));
        googleMap.setOnMarkerClickListener(marker -> onMarkerClicked(marker));

        if (LocationPermissionHelper.hasLocationPermission(getActivity())) {
            googleMap.i(true);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it wires listeners onto the bound snap button and
     * switch and passes the bound coordinator to LocationPermissionHelper.
     */
    private void initDependencies() {
        Activity activity = requireActivity();

        resources = activity.getResources();
        geoProtocolScheme = resources.getString(R.string.geo_protocol_scheme);
        navigationUri = resources.getString(R.string.shop_location_map_navigation_uri);
        unselectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icn_map_unselected);
        selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icn_map_selected);
        mSnapButton.setOnClickListener(this);
        mAvailabilitySwitch.setOnCheckedChangeListener(availabilityListener);
        locationHelper = new LocationPermissionHelper(activity, userProvider.get(), eventBus, false,
                LocationPermissionHelper.LocationPermissionHelperFactory.forFragment(this), mFragmentCoordinator);
    }

    /**
     * Returning true tells GoogleMap the click was handled, which suppresses its default info
     * window and camera move. The sheet shows the details instead.
     */
    private boolean onMarkerClicked(Marker marker) {
        showMarkerDetails(marker);
        analytics.trackShopSelected((ProductLocation) marker.b(), mSkuMapSheet.getCalculatedDistance());

        return true;
    }

    private void onAvailabilityToggled(CompoundButton buttonView, boolean isChecked) {
        onClick(buttonView);
    }

    private MapComponent provideMapComponent(AppComponent appComponent) {
        return componentProvider.get().mapComponentBuilder().build();
    }

    private void registerAndTrackScreen() {
        if (eventBus != null) {
            eventBus.logScreen(getClass(), true);
        }
        if (screenTracker != null) {
            screenTracker.setCurrentScreen("sku_map");
        }
    }

    private void updateSnapButton() {
        boolean isPresent = userLocation != null && markers != null && !markers.isEmpty();

        mSnapButton.setVisibility(!isPresent ? View.GONE : View.VISIBLE);
    }

    private boolean isMapReady() {
        return googleMap != null && mapFragment != null;
    }

    /**
     * The argument keys written here are the ones onViewCreated reads on a first creation.
     */
    static Fragment newInstance(long productId, int openedFrom) {
        Fragment fragment = new ProductLocationsMapFragment();

        fragment.setArguments(AnalyticsParams.bundleOf(
                params -> params.putLong("abstract_sku_id", productId),
                params -> params.putInt("map_opened_from", openedFrom)
        ));
        return fragment;
    }

    /**
     * Clicking the marker that is already selected does nothing; otherwise the sheet is made
     * visible, the icons are swapped and the sheet is bound to the marker's location and expanded.
     */
    private void showMarkerDetails(final Marker marker) {
        if (selectedMarker == marker || !isMapReady()) {
            return;
        }
        setSheetVisibility(View.VISIBLE);
        selectMarker(marker);
        mSkuMapSheet.bind((ProductLocation) marker.b(), userLocation, hasNavigationApp());
        mSkuMapSheet.expand();
    }

    @Override
    public void setData(List<ProductLocation> data) {
        hideLoading();
        applyLocations(data);
    }

    @Override
    public void onEmptyResult() {
        // ignore
    }

    @Override
    public void onError(SdkError error) {
        super.onError(error);
        mMapLoadingCover.setVisibility(View.GONE);
        // An empty list clears the markers, shows the no-results message and moves the camera to
        // the default view.
        applyLocations(new ArrayList<>());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mMapLoadingCover.setVisibility(View.GONE);
    }

    @Override
    public void applyAvailabilityFilter() {
        // Reloads locations for the current product using the switch state; the result comes back
        // through setData or onError.
        UserSessionStore.loadLocations(skuId, mAvailabilitySwitch.isChecked());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
        mFilterFrame.setVisibility(View.VISIBLE);
        // Alpha 220 out of 255 makes the filter card slightly translucent over the map.
        mFilterFrame.setCardBackgroundColor(mFilterFrame.getCardBackgroundColor().withAlpha(220));
        applyAvailabilityFilter();
    }

    @Override
    public ProductLocationsMapPresenter createPresenter() {
        return new ProductLocationsMapPresenter(locationsRepositoryProvider.get());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTopBar(new TopBarConfiguration.Builder(requireActivity()).setNavigationEnabled(true).setTitle(
                getResources().getString(R.string.sku_map_shops_in_map)).setNavigationIcon(R.drawable.ic_action_close).build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sheetPresenter = new ShopSheetPresenter(context.getApplicationContext(),
                appComponent -> provideMapComponent(appComponent));
    }

    @Override
    public void onClick(View v) {
        // The snap button re-reads the user location and then opens the sheet for the nearest
        // marker, even if snapHandled is already set.
        if (v.getId() == R.id.snap_button) {
            refreshUserLocation();
            if (closestLocation != null && findClosestMarker() != null) {
                showMarkerDetails(findClosestMarker());
            }
        } else if (v.getId() == R.id.availability_switch) {
            // The sheet is hidden because the selected shop may not be in the filtered list; the
            // label shows its end-side icon only while the switch is on.
            setSheetVisibility(View.GONE);
            mAvailabilityLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    mAvailabilitySwitch.isChecked() ? R.drawable.sku_blp_availability_icon : 0, 0);
            analytics.trackAvailabilityToggled(mAvailabilitySwitch.isChecked());
            applyAvailabilityFilter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sku_products_map, container, false);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // May be null; each step after it handles a missing location by hiding the snap button,
        // resetting the distance and using the default camera.
        userLocation = location;
        updateSnapButton();
        updateClosestLocation();
        autoSelectClosest();
        updateCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 104 is handled: the location layer is turned on if the permission was
        // granted, and the request is repeated otherwise.
        if (requestCode == 104) {
            if (googleMap != null && LocationPermissionHelper.hasLocationPermission(getActivity())) {
                googleMap.i(true);
            }
            if (locationHelper == null) {
                return;
            }
            requestLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screenTracker.trackScreen("sku/map", getTrackingExtras());
        // Asking on every resume lets a denied permission be requested again, but the rationale
        // flag keeps the prompt to the first time.
        requestLocationPermission();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(LOCATION_PROMPTS_KEY, promptsDisplayed);
        outState.putLong(SKU_IDKEY, skuId);
        outState.putInt(MAP_OPENED_FROM, openedFrom);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationHelper != null) {
            locationHelper.start(this);
        }
        // locationHelper exists here because onViewCreated, which creates it, runs before onStart.
        ensureMapFragment();
        registerAndTrackScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initDependencies();
        analytics = new SkuMapAnalytics(screenTracker);
        sheetPresenter.attach(mSkuMapSheet);

        // A first creation reads the product id and source from the arguments; a recreation reads
        // them, along with promptsDisplayed, from the saved state.
        if (savedInstanceState == null) {
            skuId = requireArguments().getLong("abstract_sku_id");
            openedFrom = requireArguments().getInt("map_opened_from");
        } else {
            promptsDisplayed = savedInstanceState.getBoolean(LOCATION_PROMPTS_KEY);
            skuId = savedInstanceState.getLong(SKU_IDKEY);
            openedFrom = savedInstanceState.getInt(MAP_OPENED_FROM);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mMapLoadingCover.setVisibility(View.VISIBLE);
        // loadingView comes from the base fragment and is shown together with the map cover.
        loadingView.setVisibility(View.VISIBLE);
    }
}
