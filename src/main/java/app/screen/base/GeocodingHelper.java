package app.screen.base;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tasks.BackgroundTask;
import java.util.concurrent.Executor;

import app.location.GeocoderTask;

import vallarel.sdk.data.rest.model.UserAddress;
import vallarel.sdk.domain.entities.map.Country;
import vallarel.sdk.domain.entities.map.Location;

/**
 * Wrapper for the {@link Geocoder}
 *
 */
public class GeocodingHelper {

  private final Geocoder geocoder;
  private final Handler handler;
  private final Executor executor;

  public GeocodingHelper(Geocoder geocoder, Handler handler, Executor executor) {
    this.geocoder = geocoder;
    this.handler = handler;
    this.executor = executor;
  }

  /**
   * Geocode a query with an optional {@link Country}.
   */
  public void geocodeQuery(String name, Country country, BackgroundTask.Callback<List<Address>> callback) {
    executor.execute(new GeocoderTask(handler, callback, geocoder,
        GeocoderTask.GeocoderLookups.forName(name, country)));
  }

  /**
   * Geocodes a {@link UserAddress}.<br>
   * <br>
   * Only non-empty parts of the address are used; the street number only together with the street name.<br>
   * Each part of the address is separated by a comma (", ")
   */
  public void geocodeUserAddress(UserAddress userAddress,
      BackgroundTask.Callback<List<Address>> callback) {
    List<String> addressParts = new ArrayList<>();

    // The street number is added only when a street name is present, since a number alone would
    // give a meaningless query.
    if (!TextUtils.isEmpty(userAddress.streetName)) {
      addressParts.add(userAddress.streetName);

      if (!TextUtils.isEmpty(userAddress.streetNumber)) {
        addressParts.add(userAddress.streetNumber);
      }
    }
    if (!TextUtils.isEmpty(userAddress.city)) {
      addressParts.add(userAddress.city);
    }
    if (!TextUtils.isEmpty(userAddress.zip)) {
      addressParts.add(userAddress.zip);
    }
    if (!TextUtils.isEmpty(userAddress.region)) {
      addressParts.add(userAddress.region);
    }

    // Example: "Main, 5, Athens, 10431" from street, number, city and zip. If every part is empty,
    // an empty query is still sent, with no country restriction.
    geocodeQuery(TextUtils.join(", ", addressParts), null, callback);
  }

  public void geocodeLocation(Location location, BackgroundTask.Callback<List<Address>> callback){
    // Runs on the executor; the callback is delivered through the supplied Handler.
    executor.execute(new GeocoderTask(handler, callback, geocoder, GeocoderTask.GeocoderLookups.forLocation(location)));
  }
}
