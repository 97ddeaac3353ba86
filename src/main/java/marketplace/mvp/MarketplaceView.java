/*
 * Declares a view contract for MarketplaceProduct data, adding no members beyond DataView.
 */
package marketplace.mvp;

import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct;

import app.screen.base.DataView;

public interface MarketplaceView extends DataView<MarketplaceProduct> {

}
