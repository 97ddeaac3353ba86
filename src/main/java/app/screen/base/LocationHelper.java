package app.screen.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.niobiumlabs.android.apps.vallarel.R;

import java.lang.ref.WeakReference;
import java.util.List;

import app.ui.EventLogger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import ui.pagination.SnackbarWrapper;
import com.google.android.gms.tasks.Task;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A helper component that keeps a location, exposes it to its callers and is responsible to attach a
 * {@link CartSummaryMapper.LocationUpdateListener} and subscribe for GPS status changes.
 */
public class LocationHelper implements GpsStatusReceiver.GpsStatusListener {

  private WeakLocationListener listener;
  private GpsStatusReceiver permissionHelper;
  private WeakReference<Activity> activityRef;
  private WeakReference<View> viewRef;
  private Runnable fallbackAction;
  private boolean resolutionPending;
  private int pendingRequestCode;
  private boolean manualOnly;
  private boolean hasLocation;

  /**
   * Creates a {@link LocationHelper} instance that uses the given activity
   * to perform the permission request operations.
   *
   * @param act the activity instance
   * @param bm  the {@link LocalBroadcastManager} instance
   * @param tr  the {@link EventLogger} instance
   */
  public LocationHelper(Activity act, LocalBroadcastManager bm, EventLogger tr, boolean manualOnly) {
    // The activity's root content view is where the GPS snackbar is anchored.
    this(act, bm, tr, manualOnly, PermissionRequesters.forActivity(act),
        act.findViewById(android.R.id.content));
  }

  public LocationHelper(
      Activity stateHolder,
      LocalBroadcastManager bm,
      EventLogger tr,
      boolean manualOnly,
      Runnable permissionRequester,
      View view) {
    // Weak references let this helper outlive the activity without holding it in memory; callers
    // check isActivityAlive first.
    activityRef = new WeakReference<>(stateHolder);
    this.manualOnly = manualOnly;
    fallbackAction = permissionRequester;
    viewRef = new WeakReference<>(view);
    permissionHelper = new GpsStatusReceiver(new gr.vallarel.utils.BroadcastReceiverRegistrar(bm), tr,
        stateHolder.getClass().getSimpleName(), this);
  }

  private void showPermissionRationale(int requestCode) {
    // The resolutionPending flag is set before anything is shown, so only one rationale or request
    // runs until reset() clears it.
    if (!isActivityAlive() || resolutionPending) {
      return;
    }
    resolutionPending = true;
    // When the rationale is needed the permission request waits for OK; dismissing the dialog
    // leaves resolutionPending set.
    if (ActivityCompat
        .shouldShowRequestPermissionRationale(activityRef.get(),
            Manifest.permission.ACCESS_FINE_LOCATION)) {
      // Show an explanation to the user; the permission is requested once it is accepted.
      new MaterialAlertDialogBuilder(activityRef.get())
          .setMessage(requestCode)
          .setPositiveButton(android.R.string.ok, (__, ___) -> onRationaleAccepted(__, ___))
          .show();
    }
    else {
      // No explanation needed, we can request the permission.
      runFallback();
    }
  }

  public boolean isActivityAlive() {
    return activityRef.get() != null;
  }

  /**
   * Requests update from the available Location Provider.
   *
   * @param manager the manager for the current device.
   */
  private void requestUpdates(LocationManager manager) {
    List<String> providers = manager.getAllProviders();

    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      // Each provider that is present is registered with a 30000 ms minimum interval and a 100 m
      // minimum distance, so the listener may hear from all three.
      manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000L, 100.f, listener);
    }
    if (providers.contains(LocationManager.GPS_PROVIDER)) {
      manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000L, 100.f, listener);
    }
    if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
      manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 30000L, 100.f, listener);
    }
  }

  /**
   * Checks if the fine or coarse location permission is granted by the user.
   *
   * @param ctx the context used to check for the permission
   * @return true if permission is granted, false otherwise.
   */
  public static boolean hasLocationPermission(Context ctx) {
    // Either permission is enough, so coarse-only access counts as granted.
    return ContextCompat.checkSelfPermission(ctx,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(ctx,
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  private void onSettingsClicked(View __) {
    // Reset clears the pending flag, and the forced request that follows can then ask for location
    // settings again.
    reset();
    requestLocation(pendingRequestCode, true);
  }

  private void onRationaleAccepted(DialogInterface __, int ___) {
    runFallback();
  }

  private void runFallback() {
    if (fallbackAction != null) {
      fallbackAction.run();
    }
  }

  private void showGpsDisabledSnackbar() {
    // When the stored view has been collected, the snackbar falls back to the activity root, which
    // assumes the activity is still alive.
    View view = viewRef.get() == null
        ? activityRef.get().findViewById(android.R.id.content)
        : viewRef.get();

    SnackbarWrapper.makeWithResource(view, R.string.error_no_gps_enabled)
        .setIndefinite()
        .setAction(R.string.sku_map_change_location_settings_permissions_activations, __ ->
        onSettingsClicked(__)
    ).getSnackbar().setActionTextColor(ContextCompat.getColor(
        activityRef.get(), R.color.black)).show();
  }

  /**
   * Attempts to turn on the GPS provider if its disabled.
   */
  private void requestLocationSettings() {
    // A pending resolution blocks a second settings check.
    if (!isActivityAlive() || resolutionPending) {
      return;
    }

    LocationRequest lr = new LocationRequest()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(lr);

    LocationServices.getSettingsClient(activityRef.get())
        .checkLocationSettings(builder.build())
        .addOnCompleteListener(this::onSettingsResult);
  }

  private void onSettingsResult(Task<LocationSettingsResponse> result) {
    try {
      // Settings that are already satisfied go straight to the permission step with the saved
      // request code.
      result.getResult(ApiException.class);
      showPermissionRationale(pendingRequestCode);
    }
    catch (ApiException exception) {
      switch (exception.getStatusCode()) {
      // Status codes other than RESOLUTION_REQUIRED are dropped without a message.
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        try {
          // Show the dialog by calling startResolutionForResult().
          ResolvableApiException resolvable = (ResolvableApiException) exception;
          // The settings resolution result comes back to the activity with request code 117.
          resolvable.startResolutionForResult(
              activityRef.get(), 117);
        }
        catch (IntentSender.SendIntentException e) {
          // Ignore the error.
        }
        break;
      }
    }
  }

  @Override
  public void onGpsStatusChanged(boolean isEnabled) {
    // Every change in GPS status is handled as a permission result.
    onPermissionResult(isEnabled);
  }

  /**
   * Stops requesting updates and releases all listeners.
   */
  public void release() {
    // Updates are stopped before the listener is cleared, because removeUpdates needs the listener
    // instance.
    stopUpdates();
    if (listener != null) {
      listener.clearListener();
      listener = null;
    }
    // The GPS status receiver is also unregistered, pairing with register() in attachListener.
    permissionHelper.unregister();
  }

  /**
   * Clears the manual only mode and the pending resolution flag.
   */
  public void reset() {
    manualOnly = false;
    resolutionPending = false;
  }

  /**
   * Returns the last known location for the device if the manual only mode is not set and the {@link #activityRef}
   * is not null.
   *
   * @return the last location or null if manual only mode is set.
   */
  public Location getLastLocation() {
    // Only the network provider's last fix is read, so this can be null even when hasLocation is
    // true.
    if (hasLocation && !manualOnly && isActivityAlive()) {
      return ((LocationManager) activityRef.get()
          .getSystemService(Context.LOCATION_SERVICE))
          .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
    return null;
  }

  /**
   * Attaches a {@link CartSummaryMapper.LocationUpdateListener} to get coordinates when they become available.
   * This also subscribes for changes in GPS status.
   * Use the {@link #hasLocation()} and the {@link #isManualOnly()} methods to get the current state of listening and
   * move to the next state.
   *
   * @param listener the listener to attach
   */
  public void attachListener(CartSummaryMapper.LocationUpdateListener listener) {
    // An existing wrapper is kept, so a second call does not swap in the new listener.
    if (this.listener == null) {
      this.listener = new WeakLocationListener(listener);
    }
    // register() runs on every call, including repeated ones.
    permissionHelper.register();
  }

  /**
   * Provides a means to know if we are allowed to listen for locations.
   * Returns true if requesting updates will not return a location, meaning that we are in manual only mode.
   *
   * @return true if we are in location manual only mode.
   */
  public boolean isManualOnly() {
    return manualOnly;
  }

  /**
   * Returns true if location updates have been requested.
   *
   * @return true if the device can provide a location.
   */
  public boolean hasLocation() {
    return hasLocation;
  }

  /**
   * Unregisters the location listener and clears the permission request action.
   */
  public void stopUpdates() {
    // The permission request action is cleared for good; no later rationale can request permission
    // again.
    fallbackAction = null;
    // removeUpdates runs only with permission held, so nothing is removed after the permission has
    // been revoked.
    if (listener != null && isActivityAlive()
        && hasLocationPermission(activityRef.get())) {
      ((LocationManager) activityRef.get()
              .getSystemService(Context.LOCATION_SERVICE))
              .removeUpdates(listener);
    }
  }

  /**
   * Called when the GPS status changes.
   * If it is enabled, the permission rationale is shown, otherwise the GPS disabled message.
   *
   * @param isEnabled whether the GPS is enabled.
   */
  public void onPermissionResult(boolean isEnabled) {
    if (isEnabled) {
      showPermissionRationale(pendingRequestCode);
    }
    else {
      // The pending flag is set so that a later settings check does not open over the snackbar.
      resolutionPending = true;
      showGpsDisabledSnackbar();
    }
  }

  private static class WeakLocationListener extends CartSummaryMapper {

    private final WeakReference<CartSummaryMapper.LocationUpdateListener> listenerRef;

    public WeakLocationListener(CartSummaryMapper.LocationUpdateListener reactionListener) {
      listenerRef = new WeakReference<>(reactionListener);
    }

    public void clearListener() {
      listenerRef.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
      // The referent may be collected between two get() calls, so it is read once.
      CartSummaryMapper.LocationUpdateListener listener = listenerRef.get();
      if (listener != null) {
        listener.onLocationChanged(location);
      }
    }
  }

  /**
   * Requests location updates, or the location settings resolution when the GPS is disabled.
   *
   * @param requestCode the code to send as a result of the operation.
   * @param forceRequest request the location settings when the GPS is disabled and no resolution is pending.
   */
  public void requestLocation(int requestCode, boolean forceRequest) {
    if (!isActivityAlive()) {
      return;
    }
    // The code is saved so the settings result and the snackbar action can continue the same
    // request.
    pendingRequestCode = requestCode;

    LocationManager lm = (LocationManager) activityRef
        .get().getSystemService(Context.LOCATION_SERVICE);

    // Without location permission GPS counts as disabled even if the provider is on.
    boolean isGpsEnabled = lm.isProviderEnabled
            (LocationManager.GPS_PROVIDER) && hasLocationPermission(activityRef.get());

    // The settings dialog is tried first only when forced and not already pending; otherwise the
    // snackbar shows straight away.
    if (!isGpsEnabled && !resolutionPending && forceRequest) {
      requestLocationSettings();
      return;
    }

    // hasLocation is never set back to false here, so it stays true after GPS is later turned off.
    manualOnly = !isGpsEnabled;
    if (!isGpsEnabled) {
      showGpsDisabledSnackbar();
    }
    else {
      // Update the location since the GPS is enabled
      requestUpdates(lm);
      hasLocation = true;
    }
  }

  /**
   * Factories of actions that request the location permissions.
   */
  public final static class PermissionRequesters {

    public static Runnable forActivity(Activity act) {
      // Both permissions are asked for with request code 104, so the result handler must check for
      // 104.
      return () -> ActivityCompat.requestPermissions(act,
          new String[] {
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.ACCESS_FINE_LOCATION},
          104);
    }

    public static Runnable forFragment(Fragment frag) {
      return () -> frag.requestPermissions(new String[] {
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION},
          104);
    }
  }
}
