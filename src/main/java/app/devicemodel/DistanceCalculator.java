package app.devicemodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Holds the phone's last known position, read by calculate(), and measures distances between
 * coordinates.
 */
public class DistanceCalculator {

    private final Context context;
    private Location location;

    public DistanceCalculator(Context context) {
        this.context = context;
    }

    /**
     * Keeps the most recent last-known fix of the enabled providers; without permission or fix
     * the location stays as it was.
     */
    @SuppressLint("MissingPermission")
    public void calculate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // no location permission: keep the last value
        }
    }

    public Location getLocation() {
        return location;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Distance in meters between two coordinates.
     */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
}
