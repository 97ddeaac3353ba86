/*
 * DataView specialized to a List of ShopLocation, adding no members.
 */
package app.shop.locations;

import java.util.List;

import vallarel.sdk.domain.entities.shop.ShopLocation;

import app.screen.base.DataView;

public interface ShopLocationsView extends DataView<List<ShopLocation>> {
}
