package app.screen.base;

import android.location.Location;
import android.location.LocationListener;

/**
 * The platform location listener that {@link LocationHelper} registers with the location manager;
 * it hands each location on to a {@link LocationUpdateListener}.
 */
public abstract class CartSummaryMapper implements LocationListener {

    /** Told of each new location of the device. */
    public interface LocationUpdateListener {
        void onLocationChanged(Location location);
    }
}
