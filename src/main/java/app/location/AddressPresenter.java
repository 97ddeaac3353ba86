/*
 * Feeds an AddressView with two kinds of data: the country list from the personalization API and
 * addresses reverse-geocoded for a location through GeocodingHelper. Country loads are guarded by
 * the inherited loading flag, which onCountries clears when the reply arrives. Geocoding has no
 * such guard, so calls can overlap, and each result is handed to the view together with the
 * location it was made for. Both results and errors reach the view through onView.
 */
package app.location;

import android.location.Address;

import java.util.List;

import api.PersonalizationApi;

import app.api.ApiException;

import presenter.BasePresenter;
import app.mvp.CallbackFactory;

import progress.ListResultConsumer;

import app.screen.base.GeocodingHelper;

import vallarel.sdk.data.rest.model.Meta;
import vallarel.sdk.domain.entities.map.Country;
import vallarel.sdk.domain.entities.map.Location;

import tasks.BackgroundTask;

public class AddressPresenter extends BasePresenter<AddressView> {
    /**
     * Built once in the constructor and reused for every loadCountries call; it routes each reply
     * into onCountries.
     */
    protected final ListResultConsumer<List<Country>> countriesCallback;
    private final GeocodingHelper addressGeocoder;
    private final PersonalizationApi countryService;

    /**
     * Keeps the requested location next to the presenter so that a success can pass the view both
     * the location and the addresses found for it.
     */
    public static class ReverseGeocodeCallback implements BackgroundTask.Callback<List<Address>> {
        private final Location location;
        private final AddressPresenter presenter;

        public ReverseGeocodeCallback(AddressPresenter addressPresenter, Location location) {
            this.presenter = addressPresenter;
            this.location = location;
        }

        private void notifyAddresses(List<Address> list, AddressView addressView) {
            addressView.showAddresses(this.location, list);
        }

        @Override
        public void onError(Throwable error) {
            // Geocoder errors are wrapped in an ApiException with the API error code, and the
            // original throwable is passed along with it.
            this.presenter.onView(view -> view.showError(new ApiException("Σφάλμα επικοινωνίας με τον Android Geocoder", ApiException.ErrorCode.API, error)));
        }

        @Override
        public void onSuccess(final List<Address> list) {
            this.presenter.onView(view -> notifyAddresses(list, view));
        }
    }

    public AddressPresenter(PersonalizationApi personalizationApi, GeocodingHelper geocodingHelper) {
        this.countriesCallback = (list, meta) -> onCountries(list, meta);
        this.countryService = personalizationApi;
        this.addressGeocoder = geocodingHelper;
    }

    /**
     * Clears the loading flag before updating the view, so later loadCountries calls are accepted
     * again; the meta value is not used.
     */
    private void onCountries(List<Country> list, Meta meta) {
        setLoading(false);
        onView(view -> view.setData(list));
    }

    /**
     * Each call starts a request; the loading flag is neither checked nor changed here.
     */
    public void geocodeLocation(Location location) {
        onRequestStart();
        this.addressGeocoder.geocodeLocation(location, new ReverseGeocodeCallback(this, location));
    }

    public void loadCountries() {
        if (isLoading()) {
            return;
        }
        setLoading(true);
        onRequestStart();
        this.countryService.loadCountries(this.countriesCallback, CallbackFactory.defaultFailureCallback(this));
    }
}
