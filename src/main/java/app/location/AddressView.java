/*
 * A paged view of country lists that can also show the addresses found for a location.
 */
package app.location;

import android.location.Address;

import java.util.List;

import vallarel.sdk.domain.entities.map.Country;
import vallarel.sdk.domain.entities.map.Location;

import app.screen.base.PagedDataView;

public interface AddressView extends PagedDataView<List<Country>> {
    void showAddresses(Location location, List<Address> list);
}
