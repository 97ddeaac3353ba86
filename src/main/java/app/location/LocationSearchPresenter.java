/*
 * Runs free-text address searches through GeocodingHelper, optionally limited by a country, and
 * shows the matches on a LocationsView. A single GeocoderCallback, built in the constructor,
 * serves every search, so overlapping searches all report to the same view in whatever order they
 * finish. Each match is wrapped in a LocationAddressWrapper before it is passed on.
 */
package app.location;

import android.location.Address;

import gr.vallarel.ui.sku.blp.LocationAddressWrapper;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiException;

import presenter.BasePresenter;

import app.screen.base.GeocodingHelper;

import vallarel.sdk.domain.entities.map.Country;

import tasks.BackgroundTask;

public class LocationSearchPresenter extends BasePresenter<LocationsView> {
    private final GeocoderCallback callback;
    private final GeocodingHelper geocodingService;

    public static class GeocoderCallback implements BackgroundTask.Callback<List<Address>> {
        private final LocationSearchPresenter presenter;

        public GeocoderCallback(LocationSearchPresenter locationSearchPresenter) {
            this.presenter = locationSearchPresenter;
        }

        @Override
        public void onError(Throwable error) {
            // Geocoder errors carry the GEOCODER_ERROR code and no message.
            this.presenter.onView(view -> view.showError(new ApiException(null, ApiException.ErrorCode.GEOCODER_ERROR, error)));
        }

        @Override
        public void onSuccess(List<Address> list) {
            // A null result counts as no matches, so the view gets an empty list rather than null.
            if (list == null) list = new ArrayList<>();
            final ArrayList arrayList = new ArrayList(list.size());
            for (Address address : list) {
                arrayList.add(new LocationAddressWrapper(address));
            }
            this.presenter.onView(view -> view.setData(arrayList));
        }
    }

    public LocationSearchPresenter(GeocodingHelper geocodingHelper) {
        this.callback = new GeocoderCallback(this);
        this.geocodingService = geocodingHelper;
    }

    public void searchAddress(String str, Country country) {
        onRequestStart();
        this.geocodingService.geocodeQuery(str, country, this.callback);
    }
}
