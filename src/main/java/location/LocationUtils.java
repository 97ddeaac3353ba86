package location;

import android.location.LocationManager;

/**
 * Location state checks of the locker SDK.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * True when the GPS or the network provider is on; false without a LocationManager.
     */
    public static boolean isEnabled(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
