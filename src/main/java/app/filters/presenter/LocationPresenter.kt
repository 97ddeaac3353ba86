/*
 * Builds the list of locations that the location view shows, with one chosen entry always placed
 * first. refreshLocations either fetches the user's saved addresses or shows only that first
 * entry. Fetched addresses without coordinates are geocoded one at a time, and each geocode result
 * sends the whole address list through a new address callback again. The quick address and the
 * personalised location are set from outside through applyPersonalization or
 * setPersonalisedLocation, and they are kept across a Bundle save and restore.
 */
package app.filters.presenter

import android.location.Address
import android.os.Bundle
import api.PersonalizationApi
import api.UserApi
import app.api.AuthSession
import app.mvp.CallbackFactory
import app.screen.base.GeocodingHelper
import tasks.BackgroundTask
import progress.ListResultConsumer
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.toLocation
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.personalization.Personalization

class LocationPresenter(
    private val session: AuthSession,
    private val userDataSource: UserApi,
    personalizationDataSource: PersonalizationApi,
    private val geocoderHelper: GeocodingHelper
) : PersonalizationPresenter<LocationListener2>(personalizationDataSource) {

    /**
     * Takes precedence over personalisedLocation as the first entry of the built list.
     */
    private var quickAddress: Location? = null

    private var personalisedLocation: Location? = null

    fun getPersonalisedLocation(): Location? = personalisedLocation

    /**
     * Null filters are passed to the base class, and a null argument leaves the matching stored
     * location as it is.
     */
    fun applyPersonalization(personalization: Personalization?, quickAddress: Location?) {
        super.setPersonalizationAndFilters(personalization, null)

        if (personalization != null) {
            personalisedLocation = personalization.location
        }

        if (quickAddress != null) {
            this.quickAddress = quickAddress
        }
    }

    fun refreshLocations() {

        // When isExpired reports true, the addresses are fetched; otherwise the view gets a list
        // holding only the first entry.
        if (session.isExpired()) {
            fetchUserAddresses()

        } else {
            runOnView {
                it.setData(buildLocationList(null))
            }
        }
    }

    fun fetchUserAddresses() {

        // Returns while a fetch is already running, so repeated calls don't send a second request;
        // the flag is set before the request goes out.
        if (isLoading) {
            return
        }

        clearError()
        isLoading = true

        userDataSource.fetchUserAddresses(
            createAddressCallback(this),
            CallbackFactory.defaultFailureCallback(this)
        )
    }

    /**
     * Unlike applyPersonalization, a null here clears the stored location, and the value is also
     * passed on to setLocation.
     */
    fun setPersonalisedLocation(personalisedLocation: Location?) {
        this.personalisedLocation = personalisedLocation
        setLocation(personalisedLocation)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Reads back the keys written by saveInstanceState; a missing key gives null.
        personalisedLocation = savedInstanceState.getParcelable(KEY_PERSONALISED_LOCATION)
        quickAddress = savedInstanceState.getParcelable(KEY_QUICK_ADDRESS)
    }

    override fun saveInstanceState(savedInstanceState: Bundle) {
        super.saveInstanceState(savedInstanceState)
        savedInstanceState.putParcelable(KEY_PERSONALISED_LOCATION, personalisedLocation)
        savedInstanceState.putParcelable(KEY_QUICK_ADDRESS, quickAddress)
    }

    /**
     * Example: user locations A and B with quick address Q set give [Q, A, B]. With no quick
     * address, and a personalised location that is absent or is a user address, the first entry is
     * an empty Location().
     */
    fun buildLocationList(userAddressLocations: List<Location>?): List<Location> {

        return buildList {

            if (userAddressLocations != null) {
                addAll(userAddressLocations)
            }

            val location: Location

            if (quickAddress != null) {
                location = quickAddress!!

            } else if (personalisedLocation != null && !personalisedLocation!!.isUserAddress()) {
                location = personalisedLocation!!

            } else {
                location = Location()
            }

            // The quick address or personalised location always comes first
            add(0, location)
        }
    }

    companion object {

        /**
         * Bundle keys for the two saved locations; changing them loses any state saved under the
         * old names.
         */
        private const val KEY_PERSONALISED_LOCATION = "vallarel.blp.personalised.location"
        private const val KEY_QUICK_ADDRESS = "vallarel.blp.custom.quick.address"

        /**
         * Each call builds a new consumer, which converts the addresses to locations in order and
         * sends the built list to the view; an address whose toLocation gives null is left out.
         */
        fun createAddressCallback(presenter: LocationPresenter): ListResultConsumer<List<UserAddress>> {

            CallbackFactory.prepare(presenter)

            return ListResultConsumer { userAddressList, meta ->
                CallbackFactory.logger(presenter).log(userAddressList, meta)

                val locations = ArrayList<Location>(userAddressList.size)

                for (address in userAddressList) {

                    // Addresses without coordinates are geocoded first and the list is handled again
                    if (!address.hasCoordinates()) {
                        presenter.geocoderHelper.geocodeUserAddress(
                            address,
                            AddressGeocodeCallback(presenter, address, userAddressList)
                        )
                        // Stops at the first address that needs geocoding and discards the
                        // locations gathered so far, because the geocode callback passes the whole
                        // list in again.
                        return@ListResultConsumer
                    }

                    address.toLocation()
                        ?.let {
                            locations.add(it)
                        }
                }

                presenter.runOnView {
                    it.setData(presenter.buildLocationList(locations))
                }
            }
        }
    }

    /**
     * Carries both the address being geocoded and the full list it came from, so either outcome
     * can resume handling the whole list.
     */
    class AddressGeocodeCallback(
        private val presenter: LocationPresenter,
        private val originalAddress: UserAddress,
        private val originalAddressList: List<UserAddress>
    ) : BackgroundTask.Callback<List<Address>> {

        override fun onError(throwable: Throwable) {
            // A failed geocode still handles the list again, without that address and with null meta.
            createAddressCallback(presenter).accept(mergeCoordinates(null), null)
        }

        /**
         * Writes the first result's latitude and longitude, in place, into every list entry whose
         * id matches. A null or empty result returns the list without the entries of that id.
         */
        private fun mergeCoordinates(result: List<Address>?): List<UserAddress> {
            if (result != null && !result.isEmpty()) {
                for (temp in originalAddressList) {
                    if (temp.id == originalAddress.id) {
                        temp.lat = result[0].latitude.toString()
                        temp.lng = result[0].longitude.toString()
                    }
                }
            }
            // Example: for ids [1, 2, 3] where 2 is geocoded, a failure returns [1, 3] and a
            // success returns all three with entry 2's lat and lng filled in.
            return if (result.isNullOrEmpty()) originalAddressList.filter { it.id != originalAddress.id } else originalAddressList
        }

        override fun onSuccess(result: List<Address>) {
            // The merged list goes, with null meta, to a new address callback, which logs it and
            // rebuilds the view list.
            createAddressCallback(presenter).accept(mergeCoordinates(result), null)
        }
    }
}
