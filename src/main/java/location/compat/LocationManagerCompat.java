/*
 * Reports whether device location is turned on, choosing the check by platform SDK level: from API
 * 28 it asks LocationManager directly through a nested helper, and earlier it counts the network
 * or GPS provider being enabled.
 */
package location.compat;

import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link android.location.LocationManager}
 *
 */
public final class LocationManagerCompat {
    final static WeakHashMap<Object, WeakReference<Object>> weakCache = new WeakHashMap<>();

    /**
     * Returns true if at least one location provider is currently enabled.
     */
    public static boolean isLocationEnabled(LocationManager locationManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return LocationManagerApi28.isLocationEnabled(locationManager);
        } else {
            // Before API 28 there is no single location switch, so either provider being enabled
            // returns true.
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    /**
     * Isolates the API 28 call so it is only reached on devices where the method exists.
     */
    @RequiresApi(28)
    private static class LocationManagerApi28 {
        static boolean isLocationEnabled(LocationManager locationManager) {
            return locationManager.isLocationEnabled();
        }
    }
}
