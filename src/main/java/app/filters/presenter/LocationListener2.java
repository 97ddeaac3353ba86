/*
 * Personalization view contract specialised to lists of Location entries.
 */
package app.filters.presenter;

import vallarel.sdk.domain.entities.map.Location;

public interface LocationListener2 extends PersonalizationListener<Location> {
}
