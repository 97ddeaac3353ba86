/*
 * Shows the pickup locations of a product as map markers and selects the one nearest the user.
 * onViewCreated binds the views and reads the sku arguments, and onStart adds a
 * SupportMapFragment. onMapReady then configures the map and starts the load through
 * hideEmptyState. setData and showError feed applyLocations, which rebuilds the markers, finds the
 * nearest pickup point, selects it and moves the camera; onLocationChanged reruns those
 * nearest-point steps. googleMap, markers, selectedMarker, userLocation and closestLocation are
 * shared by these steps, and selecting a marker fills the bottom sheet.
 */
package gr.vallarel.ui.sku.map;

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
import androidx.fragment.app.FragmentActivity;

import api.SkuApi;

import app.screen.base.LocationHelper;
import app.screen.base.CartSummaryMapper;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.niobiumlabs.android.apps.vallarel.R;

import javax.inject.Provider;

import app.api.ApiException;

import app.fragment.BundleBuilder;

import gr.vallarel.utils.ViewUtils;
import gr.vallarel.utils.analytics.ClickTracker;
import gr.vallarel.widgets.ShopLocationBottomSheet;
import gr.vallarel.widgets.topbar.TopBarConfig;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import vallarel.sdk.data.rest.model.ProductLocationMapperKt;
import vallarel.sdk.domain.entities.product.ProductLocation;
import vallarel.sdk.domain.entities.shop.ProSellerInfo;
import vallarel.sdk.domain.entities.sku.SkuContext;

/**
 * This fragment is responsible for displaying the locations of a product on a map. A list of
 * markers will be displayed on the map and the closest location for that product. Each marker will
 * show a bottom sheet when clicked with further information about the location. A maps app can be
 * started from the bottom sheet if one exists.
 */
public class SkuMapFragment
    extends MapFragmentBase<ProductLocationsMapView, ProductLocationsMapPresenter>
    implements ProductLocationsMapView, OnMapReadyCallback, View.OnClickListener,
        CartSummaryMapper.LocationUpdateListener {
  /**
   * Loaded in setUpViews; createNavigationIntent passes it as the first format argument of
   * navigationUri.
   */
  private String geoScheme;
  /**
   * Format template that takes, in order, the scheme, latitude, longitude and title; it must be
   * loaded before createNavigationIntent runs.
   */
  private String navigationUri;

  /**
   * Set in onViewCreated, from the arguments on a fresh start or from saved state on restore.
   */
  private long skuId;
  private SkuContext skuContext;
  /**
   * Null until showSellerInfo runs; each selectLocation passes it to the bottom sheet as it is.
   */
  private ProSellerInfo proSellerInfo;
  private int openedFrom;

  /**
   * Set by setupMap and nulled in releaseResources; together with mapFragment it decides
   * isMapReady, which guards the map calls.
   */
  private GoogleMap googleMap;
  private BitmapDescriptor unselectedIcon;
  private BitmapDescriptor selectedIcon;
  private Resources resources;
  private SupportMapFragment mapFragment;
  /**
   * Distance in metres from the user to closestLocation, as given by Location.distanceBetween;
   * Float.MAX_VALUE means no nearest point.
   */
  private float closestDistance;
  private Location userLocation;
  /**
   * Set once the nearest marker has been auto-selected, so later location updates don't pull the
   * selection back; applyLocations resets it for each data set.
   */
  private boolean closestSelected;

  /**
   * Markers of the current data set, pickup points only; addMarkers replaces the list on each
   * call, and it is null before the first.
   */
  private List<Marker> markers;
  private Marker selectedMarker;
  /**
   * Nearest pickup point to the user, or null when there is no user location, no data or no pickup
   * point.
   */
  private ProductLocation closestLocation;

  private LocationHelper locationHelper;
  /** Whether the location prompts have already been displayed. */
  private boolean promptsShown;

  /**
   * Created in onViewCreated from pageTracker and used for marker and switch events.
   */
  private ClickTracker analytics;
  /**
   * These four must be non-null by the time onViewCreated, setUpViews and createPresenter read
   * them.
   */
  EventLogger tracker;
  AnalyticsLogger pageTracker;
  Provider<LocalBroadcastManager> locationProvider;
  Provider<SkuApi> dataProvider;

  /**
   * Forwards to onClick, so the switch and the snap button share one handler.
   */
  private final CompoundButton.OnCheckedChangeListener availabilityListener =
      (button, isChecked) -> onSwitchChanged(button, isChecked);

  /**
   * Bound in onViewCreated and valid only while the fragment's view exists.
   */
  ConstraintLayout parentContainer;
  CoordinatorLayout mainContainerCoordinator;
  ImageButton snapButton;
  SwitchCompat availabilitySwitch;
  ShopLocationBottomSheet bottomSheet;
  TextView availabilityLabel;
  CardView filterContainer;
  FrameLayout loadingCover;

  private void setBottomSheetVisibility(int visibility) {
    // Skips the call when nothing changes, for example VISIBLE on every marker tap after the
    // first.
    if (bottomSheet.getVisibility() == visibility) {
      return;
    }

    bottomSheet.setVisibility(visibility);
  }

  private void updateClosestLocation() {
    // Starts from the mapping of an empty location, which is null: closestLocation stays null when
    // nothing is found (its readers check for null).
    ProductLocation closestLocation =
        ProductLocationMapperKt.toProductLocation(new vallarel.sdk.data.rest.model.ProductLocation());
    float closestDistance = Float.MAX_VALUE;

    // Without a user location or available locations, the else branch keeps the no-result value
    // and resets the distance to Float.MAX_VALUE.
    if (userLocation != null && presenter.getHasAvailableLocations()) {
      // One-element array reused across the loop; distanceBetween writes the distance in metres
      // into index 0.
      final float[] results = new float[1];

      // For example, pickup points at 800 m and 2400 m plus a non-pickup shop at 100 m give the
      // 800 m point.
      for (ProductLocation location : presenter.getLocations()) {
        if (!location.getPickupPoint()) {
          continue;
        }

        // lat and lng are strings parsed here; a value that isn't a number throws
        // NumberFormatException.
        Location.distanceBetween(
            Double.parseDouble(location.getLat()),
            Double.parseDouble(location.getLng()),
            userLocation.getLatitude(),
            userLocation.getLongitude(),
            results);

        // Strict less-than keeps the first of several equally distant points.
        if (results[0] < closestDistance) {
          closestDistance = results[0];
          closestLocation = location;
        }
      }

      this.closestLocation = closestLocation;
      this.closestDistance = closestDistance;
    } else {
      this.closestLocation = closestLocation;
      this.closestDistance = Float.MAX_VALUE;
    }
  }

  /**
   * Rebuilds every marker from the list, tagging each with its ProductLocation so clicks can read
   * it back; synchronized like updateCamera.
   */
  private synchronized void addMarkers(List<ProductLocation> locations) {
    ProductLocation location;
    Marker marker;
    LatLng coordinates;
    LatLngBounds.Builder builder;
    int markerCount;

    // Data is loaded only after onMapReady, through hideEmptyState, so this guard matters only
    // after releaseResources.
    if (!isMapReady()) {
      return;
    }

    // Dropped before clear(), so selectLocation and selectMarker never refer to a marker that the
    // map has removed.
    if (selectedMarker != null) {
      selectedMarker.remove();
      selectedMarker = null;
    }

    markers = new ArrayList<>();

    googleMap.clear();

    builder = new LatLngBounds.Builder();
    markerCount = 0;

    for (int i = 0; i < locations.size(); i++) {
      location = locations.get(i);
      // For example, three locations with one that isn't a pickup point give two markers.
      if (!location.getPickupPoint()) {
        continue;
      }

      markerCount++;

      coordinates = new LatLng(
          Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
      builder.include(coordinates);

      MarkerOptions markerOptions =
          new MarkerOptions()
              .position(coordinates)
              .title(location.getInfo())
              .snippet(location.getFullAddress())
              .icon(unselectedIcon);

      marker = googleMap.addMarker(markerOptions);
      marker.setTag(location);
      markers.add(marker);
    }

    // showError passes an empty list, so an error also shows the no-results snackbar.
    if (markerCount == 0) {
      SnackbarUtils.showSnackbarWithResId(
          requireView(), R.string.error_no_results);
    }
  }

  private void showLocationPrompt() {
    LocationHelper helper = locationHelper;

    if (helper == null || helper.hasLocation()) {
      return;
    }

    // The second argument is true only on the first request, since promptsShown is set just below
    // and kept in saved state.
    helper.requestLocation(
        R.string.notify_user_for_sku_map_location_service_permission, !promptsShown);

    promptsShown = true;
  }

  private void applyLocations(List<ProductLocation> locations) {
    // Reset so the new data set auto-selects its nearest marker once.
    closestSelected = false;

    // Markers come first, since the snap button, the nearest-marker lookup and the camera all read
    // them.
    addMarkers(locations);

    updateSnapButtonVisibility();

    // This already runs the nearest-point steps through onLocationChanged, but returns early
    // without a locationHelper; the calls below cover that case, and closestSelected stops a
    // second auto-selection.
    requestLocationUpdate();

    updateClosestLocation();
    selectClosestMarker();
    updateCamera();
  }

  private void selectMarker(Marker marker) {
    if (marker == null || !isMapReady()) {
      return;
    }

    // The old selection goes back to unselectedIcon before the new marker gets selectedIcon.
    if (selectedMarker != null) {
      selectedMarker.setIcon(unselectedIcon);
    }

    marker.setIcon(selectedIcon);
    selectedMarker = marker;
  }

  private void addMapFragment() {
    // Returns at once when the map is up, so later onStart calls keep the existing map.
    if (isMapReady()) {
      return;
    }

    mapFragment = SupportMapFragment.newInstance();
    // onMapReady is called once the map has loaded.
    mapFragment.getMapAsync(this);

    getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.main_container, mapFragment)
        .commit();
  }

  /**
   * Uses the long-distance padding when isLongDistance is true, plus the filter card height so the
   * card doesn't cover a marker; for example, 40 px padding and a 120 px card give 160 px.
   */
  private int getCameraPadding() {
    int padding;

    if (isLongDistance()) {
      padding =
          resources.getDimensionPixelSize(
              R.dimen.sku_map_closest_shop_zoom_padding_for_long_distance);
    } else {
      padding = resources.getDimensionPixelSize(R.dimen.sku_map_closest_shop_zoom_padding);
    }

    return padding + filterContainer.getHeight();
  }

  private boolean hasMapsApp() {
    // Asks the package manager whether any activity resolves a navigation intent; a match lets the
    // bottom sheet offer a maps app.
    return createNavigationIntent(new LatLng(0,0), "empty")
        .resolveActivity(requireActivity().getPackageManager())
        != null;
  }

  private void releaseResources() {
    // Called from onDestroy; each step is null-checked, so it also works when the map or helper
    // never came up.
    if (locationHelper != null) {
      locationHelper.release();
    }

    if (userLocation != null) {
      userLocation.reset();
      userLocation = null;
    }

    if (googleMap != null) {
      if (LocationHelper.hasLocationPermission(getActivity())) {
        googleMap.setMyLocationEnabled(false);
      }

      googleMap.setOnMarkerClickListener(null);
      googleMap.clear();
      googleMap.setMapType(0);
      // With googleMap null, isMapReady is false, so later map calls return early.
      googleMap = null;
    }

    if (selectedMarker != null) {
      selectedMarker.remove();
      selectedMarker = null;
    }

    if (mapFragment != null) {
      mapFragment = null;
    }
  }

  /**
   * Auto-selects the nearest marker only once per data set; the snap button calls selectLocation
   * directly to get past this guard.
   */
  private void selectClosestMarker() {
    Marker closestMarker;

    closestMarker = findClosestMarker();

    if (closestMarker == null || closestSelected) {
      return;
    }

    closestSelected = true;
    selectLocation(closestMarker);
  }

  private boolean isLongDistance() {
    // True only when a nearest point exists and its distance in metres is greater than
    // R.integer.kilometer; with no point the distance is Float.MAX_VALUE and the first test fails.
    int kilometer = resources.getInteger(R.integer.kilometer);

    return Float.compare(closestDistance, Float.MAX_VALUE) != 0
        && Float.compare(closestDistance, kilometer) == 1;
  }

  private Marker findClosestMarker() {
    Marker closestMarker = null;
    LatLng position;
    double lat;
    double lng;

    // Returns null when there are no markers or no nearest point.
    if (markers == null || closestLocation == null || markers.isEmpty()) {
      return null;
    }

    for (Marker marker : markers) {
      position = marker.getPosition();
      lat = position.latitude;
      lng = position.longitude;

      // Markers and closestLocation take their coordinates from the same parsed strings, so exact
      // double equality identifies the same place.
      if (Double.compare(lat, Double.parseDouble(closestLocation.getLat())) == 0
          && Double.compare(lng, Double.parseDouble(closestLocation.getLng())) == 0) {
        closestMarker = marker;
        break;
      }
    }

    return closestMarker;
  }

  private void requestLocationUpdate() {
    if (locationHelper == null) {
      return;
    }

    // Prompts if needed, then passes the last known location to onLocationChanged, where null is
    // handled.
    showLocationPrompt();
    onLocationChanged(locationHelper.getLastLocation());
  }

  private Intent createNavigationIntent(LatLng coordinates, String title) {
    String destination =
        String.format(
            Locale.US,
            navigationUri,
            geoScheme,
            coordinates.latitude,
            coordinates.longitude,
            title);

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
    // NEW_TASK opens the maps app in its own task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    return intent;
  }

  private synchronized void updateCamera() {
    CameraUpdate cameraUpdate;
    LatLngBounds.Builder builder;
    LatLng coordinates;
    int width;
    int height;

    if (!isMapReady()) {
      return;
    }

    // With a nearest point, a user location and available locations, this animates to bounds
    // holding both points, sized to parentContainer; otherwise it jumps without animation to the
    // default coordinates at zoom 7.
    if (closestLocation != null && userLocation != null && presenter.getHasAvailableLocations()) {
      builder = new LatLngBounds.Builder();

      coordinates = new LatLng(
          Double.parseDouble(closestLocation.getLat()), Double.parseDouble(closestLocation.getLng()));
      builder.include(coordinates);

      coordinates = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
      builder.include(coordinates);

      width = parentContainer.getWidth();
      height = parentContainer.getHeight();

      cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, getCameraPadding());
      googleMap.animateCamera(cameraUpdate);
    } else {
      TypedValue outValue = new TypedValue();
      // The default coordinates are stored as float dimension resources and read through
      // TypedValue.getFloat.
      resources.getValue(R.dimen.shop_location_default_latitude, outValue, true);
      float lat = outValue.getFloat();

      resources.getValue(R.dimen.shop_location_default_longitude, outValue, true);
      float lng = outValue.getFloat();

      cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 7);
      googleMap.moveCamera(cameraUpdate);
    }
  }

  private void setupMap(GoogleMap googleMap) {
    // mapFragment is already set by addMapFragment, so this guard passes only while googleMap is
    // still null.
    if (isMapReady()) {
      return;
    }

    this.googleMap = googleMap;

    this.googleMap.getUiSettings().setMapToolbarEnabled(false);
    this.googleMap.setMapStyle(
        MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style));
    this.googleMap.setOnMarkerClickListener(this::onMarkerClick);

    // setMyLocationEnabled throws SecurityException without location permission;
    // onRequestPermissionsResult enables it once permission is granted.
    if (LocationHelper.hasLocationPermission(getActivity())) {
      this.googleMap.setMyLocationEnabled(true);
    }
  }

  private boolean onMarkerClick(Marker marker) {
    selectLocation(marker);
    // The distance is read from the sheet after selectLocation has filled it.
    analytics.trackMapShopClick((ProductLocation) marker.getTag(), bottomSheet.getCalculatedDistance());

    // Returning true consumes the tap, so the map skips its default of opening the info window and
    // centering on the marker.
    return true;
  }

  private void onSwitchChanged(CompoundButton switchView, boolean isChecked) {
    // The availability_switch branch of onClick handles it.
    onClick(switchView);
  }

  private void trackScreen() {
    if (tracker != null) {
      tracker.logFlag(getClass(), true);
    }

    if (pageTracker != null) {
      pageTracker.trackScreen("sku_map");
    }
  }

  private void updateSnapButtonVisibility() {
    boolean hasUserLocationAndMarkers =
        userLocation != null && markers != null && !markers.isEmpty();
    // Shown only with both a user location and at least one marker to snap to.
    snapButton.setVisibility(hasUserLocationAndMarkers ? View.VISIBLE : View.GONE);
  }

  private boolean isMapReady() {
    // googleMap is set in setupMap and mapFragment in addMapFragment; releaseResources clears
    // both.
    return googleMap != null && mapFragment != null;
  }

  /** @return a fragment instance with the proper arguments. */
  static Fragment newInstance(long skuId, SkuContext skuContext, int openedFrom) {
    Fragment mapFragment = new SkuMapFragment();
    // The keys match those read in onViewCreated and the extras that ProductLocationsMapActivity
    // passes on.
    mapFragment.setArguments(
        BundleBuilder.build(
            bundle -> bundle.putLong("abstract_sku_id", skuId),
            bundle -> bundle.putParcelable("sku_context", skuContext),
            bundle -> bundle.putInt("map_opened_from", openedFrom)));

    return mapFragment;
  }

  /** Initialize any fragment views. */
  private void setUpViews() {
    // Needs the views bound and the injected fields set, so it runs from onViewCreated after
    // findViewById.
    FragmentActivity activity = requireActivity();
    resources = activity.getResources();
    geoScheme = resources.getString(R.string.geo_protocol_scheme);
    navigationUri = resources.getString(R.string.shop_location_map_navigation_uri);
    unselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icn_map_unselected);
    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icn_map_selected);

    snapButton.setOnClickListener(this);
    availabilitySwitch.setOnCheckedChangeListener(availabilityListener);

    locationHelper = new LocationHelper(
        activity, locationProvider.get(), tracker,
        false,
        LocationHelper.PermissionRequesters.forFragment(this),
        mainContainerCoordinator
    );
  }

  @Override
  public ProductLocationsMapPresenter createPresenter() {
    // Each call makes a new presenter with a SkuApi from the provider.
    return new ProductLocationsMapPresenter(dataProvider.get());
  }

  @Override
  public void showContent() {
    super.showContent();
    // Hides the cover that showLoading made visible.
    loadingCover.setVisibility(View.GONE);
  }

  @Override
  public void hideEmptyState() {
    // Starts a data load for skuId and skuContext, with the switch state as the availability
    // filter, tied to the view lifecycle owner.
    ProductLocationsViewExtensionsKt.launchLoadData(getViewLifecycleOwner(), presenter, skuId, skuContext,
        availabilitySwitch.isChecked());
  }

  @Override
  public void showLoadMore() {
    // Map has no loadMore
  }

  @Override
  public void showSellerInfo(ProSellerInfo proSellerInfo) {
    // Only stored; the next selectLocation passes it to the bottom sheet.
    this.proSellerInfo = proSellerInfo;
  }

  /** Selects the given marker and shows its location in the bottom sheet. */
  private void selectLocation(Marker marker) {
    // Tapping the selected marker again does nothing, so the sheet isn't shown again.
    if (selectedMarker == marker || !isMapReady()) {
      return;
    }

    setBottomSheetVisibility(View.VISIBLE);
    selectMarker(marker);
    // hasMapsApp is checked on each selection, so a maps app installed in the meantime is found.
    bottomSheet.show((ProductLocation)marker.getTag(), userLocation, hasMapsApp(), proSellerInfo);
    bottomSheet.collapse();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    TopBarConfig topBarConfig = new TopBarConfig.TopBarConfigBuilder(requireActivity())
        .setBackgroundColor(ViewUtils.resolveColorAttr(requireContext(), R.attr.backgroundNeutral0))
        .setTitleText(getResources().getString(R.string.sku_map_shops_in_map))
        .setBackActionResource(R.drawable.ic_action_close)
        .build();
    applyDefaultTopBar(topBarConfig);
  }

  /** Called when the map is ready to be used. */
  @Override
  public void onMapReady(GoogleMap map) {
    setupMap(map);
    filterContainer.setVisibility(View.VISIBLE);
    // withAlpha(220) on the 0–255 scale leaves the card about 86% opaque.
    filterContainer.setCardBackgroundColor(filterContainer.getCardBackgroundColor().withAlpha(220));
    // Loading starts only here, so the first addMarkers call finds the map ready.
    hideEmptyState();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.snap_button) {

      // Refreshes the user location first so the nearest point is recomputed, then selects its
      // marker directly, past the closestSelected guard.
      requestLocationUpdate();

      Marker closestMarker = findClosestMarker();
      if(closestMarker != null) {
        selectLocation(closestMarker);
      }

    } else if (v.getId() == R.id.availability_switch) {
      // The selected location may vanish after the reload, so the sheet is hidden first.
      setBottomSheetVisibility(View.GONE);
      // The end drawable is set only while the switch is on; 0 removes it.
      availabilityLabel.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          availabilitySwitch.isChecked() ? R.drawable.sku_blp_availability_icon : 0,
          0);
      analytics.trackAvailabilityClick(availabilitySwitch.isChecked());

      hideEmptyState();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sku_products_map, container, false);
  }

  @Override
  public void onDestroy() {
    // Map and location resources are released before super.onDestroy.
    releaseResources();
    super.onDestroy();
  }

  /** Called when user's location gets updated. */
  @Override
  public void onLocationChanged(Location location) {
    // A null location clears the nearest point, hides the snap button and moves the camera to the
    // default view.
    userLocation = location;

    updateSnapButtonVisibility();
    updateClosestLocation();
    selectClosestMarker();
    updateCamera();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 104) {
      // The map may not be ready yet; setupMap enables the location layer later in that case.
      if (googleMap != null && LocationHelper.hasLocationPermission(getActivity())) {
        googleMap.setMyLocationEnabled(true);
      }

      // Prompts again while there is still no location.
      if (locationHelper != null) {
        showLocationPrompt();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Tracked on every resume, while trackScreen runs on every start.
    pageTracker.trackPage("sku/map", getHostActivity());
    showLocationPrompt();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The restore branch in onViewCreated reads these same keys.
    outState.putBoolean("vallarel.sku.map.location.prompts.displayed", promptsShown);
    outState.putLong("vallarel.sku.map.location.sku.id", skuId);
    outState.putInt("vallarel.sku.map.location.opened.from", openedFrom);
  }

  @Override
  public void onStart() {
    super.onStart();

    if (locationHelper != null) {
      // Attached on each start and released in onStop, so updates arrive only while the fragment
      // is started.
      locationHelper.attachListener(this);
    }

    // Does nothing once the map is ready.
    addMapFragment();
    trackScreen();
  }

  @Override
  public void onStop() {
    super.onStop();

    if (locationHelper != null) {
      locationHelper.release();
    }
  }

  /** Initialize the fragment. */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    parentContainer =
        view.findViewById(R.id.parent_container);
    mainContainerCoordinator =
        view.findViewById(R.id.main_container_coordinator);
    snapButton = view.findViewById(R.id.snap_button);
    availabilitySwitch = view.findViewById(R.id.availability_switch);
    bottomSheet =
        view.findViewById(R.id.sku_map_sheet);
    availabilityLabel = view.findViewById(R.id.availability_label);
    filterContainer = view.findViewById(R.id.filter_container);
    loadingCover =
        view.findViewById(R.id.sku_map_loading_cover);

    // setUpViews reads the views bound above, so it must follow them.
    setUpViews();

    analytics = new ClickTracker(pageTracker);

    // On restore, skuContext is read back from the arguments, since it is not saved in the state.
    if (savedInstanceState == null) {
      Bundle extras = requireArguments();
      skuId = extras.getLong("abstract_sku_id");
      openedFrom = extras.getInt("map_opened_from");
      skuContext = extras.getParcelable("sku_context");
    } else {
      promptsShown = savedInstanceState.getBoolean("vallarel.sku.map.location.prompts.displayed");
      skuId = savedInstanceState.getLong("vallarel.sku.map.location.sku.id");
      openedFrom = savedInstanceState.getInt("vallarel.sku.map.location.opened.from");
      skuContext = requireArguments().getParcelable("sku_context");
    }
  }

  @Override
  public void showLoading() {
    super.showLoading();
    loadingCover.setVisibility(View.VISIBLE);
    mainContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(ApiException e) {
    super.showError(e);
    loadingCover.setVisibility(View.GONE);
    // An error clears the markers, shows the no-results snackbar and falls back to the default
    // camera view.
    applyLocations(new ArrayList<>());
  }

  @Override
  public void setData(List<? extends ProductLocation> data) {
    showContent();
    // Copied into an ArrayList because applyLocations takes List<ProductLocation>, not List<?
    // extends ProductLocation>.
    applyLocations(new ArrayList<>(data));
  }
}
