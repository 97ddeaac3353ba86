package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import gr.vallarel.background.SkzTaskExecutionException;

import java.io.IOException;
import java.util.List;

import vallarel.sdk.domain.entities.map.Country;
import vallarel.sdk.domain.entities.map.Location;

import tasks.BackgroundTask;

/**
 * Runs one Geocoder lookup in the background and delivers the result through the callback.
 */
public class GeocoderTask extends BackgroundTask<List<Address>> {
    private final Geocoder geocoder;
    private final GeocoderLookup lookup;

    public static final class GeocoderLookups {
        public static GeocoderLookup forLocation(final Location location) {
            // Returns at most 5 addresses.
            return geocoder -> geocoder.getFromLocation(location.getLatLng().getLat(), location.getLatLng().getLng(), 5);
        }

        // With a country, results are limited to a box of 10 degrees around its coordinates
        public static GeocoderLookup forName(final String str, final Country country) {
            // Returns at most 5 results. The box bounds are clamped to the valid latitude and
            // longitude ranges, so a country at latitude 85 gives an upper bound of 90.
            return country == null
                    ? geocoder -> geocoder.getFromLocationName(str, 5)
                    : geocoder -> geocoder.getFromLocationName(str, 5, Math.max(-90.0d, country.getLatLng().getLat() - 10.0d), Math.max(-180.0d, country.getLatLng().getLng() - 10.0d), Math.min(90.0d, country.getLatLng().getLat() + 10.0d), Math.min(180.0d, country.getLatLng().getLng() + 10.0d));
        }
    }

    public interface GeocoderLookup {
        List<Address> lookup(Geocoder geocoder) throws IOException;
    }

    public GeocoderTask(Handler handler, BackgroundTask.Callback<List<Address>> callback, Geocoder geocoder, GeocoderLookup geocoderLookup) {
        super(handler, callback);
        this.geocoder = geocoder;
        this.lookup = geocoderLookup;
    }

    @Override
    public List<Address> compute() {
        try {
            return this.lookup.lookup(this.geocoder);
        } catch (IOException e) {
            // Wraps the checked IOException so it can leave compute, which declares no checked
            // exceptions.
            throw new SkzTaskExecutionException(e);
        }
    }
}
