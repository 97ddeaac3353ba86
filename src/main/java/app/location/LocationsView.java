/*
 * A paged view whose data is a list of wrapped geocoder addresses.
 */
package app.location;

import gr.vallarel.ui.sku.blp.LocationAddressWrapper;

import java.util.List;

import app.screen.base.PagedDataView;

public interface LocationsView extends PagedDataView<List<LocationAddressWrapper>> {
}
