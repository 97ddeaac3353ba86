/*
 * Turns clicks on skus, variants, shops, the availability toggle and recommendations into
 * analytics events sent through an injected AnalyticsLogger. Events take two forms: logEvent with
 * three plain string arguments, or logBundleEvent with an event name and a Bundle built by
 * BundleBuilder from one lambda per parameter. The class holds no state besides the logger, so
 * each method reports only what its arguments carry.
 */
package gr.vallarel.utils.analytics;

import app.fragment.BundleBuilder;
import app.sku.variant.VariantTitles;
import app.ui.AnalyticsLogger;

import vallarel.sdk.domain.entities.product.ProductLocation;
import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.domain.entities.sku.Sku;
import vallarel.sdk.domain.entities.sku.variations.SkuVariant;

public class ClickTracker {

  /**
   * Receives every event this class produces.
   */
  private final AnalyticsLogger tracker;

  public ClickTracker(AnalyticsLogger tracker) {
    this.tracker = tracker;
  }

  public void trackCompareClick(Sku sku) {
    // Without a first product there is no id to report, so the click is silently dropped.
    if (sku.getFirstProduct() == null) {
      return;
    }
    // The label is the first product's base object id, not the sku's own id.
    tracker.logEvent(
            "compare",
            "sku/click",
            Long.toString(sku.getFirstProduct().getBaseObjectId())
    );
  }

  public void trackMarketplaceClick(AbstractSku sku) {
    // Sends the same fields as trackSkuClick; only item_variant differs, "marketplace" here
    // against "real" there.
    tracker.logBundleEvent(
        "marketplace_click",
        BundleBuilder.build(
            (b) -> b.putString("item_name", sku.getName()),
            (b) -> b.putLong("item_id", sku.getBaseObjectId()),
            (b) -> b.putString("item_variant", "marketplace")
        ));
  }

  public void trackSkuClick(AbstractSku sku) {
    tracker.logBundleEvent(
            "sku_click",
            BundleBuilder.build(
                    (b) -> b.putString("item_name", sku.getName()),
                    (b) -> b.putLong("item_id", sku.getBaseObjectId()),
                    (b) -> b.putString("item_variant", "real")
            ));
  }

  public void trackAvailabilityClick(boolean available) {
    boolean isFiltered = available;

    // Example: available true logs filter_value "on"; false logs "off".
    tracker.logBundleEvent(
        "availability_click",
        BundleBuilder.build(
            (b) -> b.putString("filter_value", isFiltered ? "on" : "off")
        ));
  }

  public void trackMapShopClick(ProductLocation pl, String category) {
    // The category argument is sent under the distance parameter, and the item name comes from the
    // location's shop.
    tracker.logBundleEvent(
        "map_shop_click",
        BundleBuilder.build(
            (b) -> b.putString("item_name", pl.getShop().getShopName()),
            (b) -> b.putString("distance", category)));
  }

  /**
   * One recommendation click sends three events: a sku_click bundle carrying the minimum price as
   * a Parcelable but no item_variant, then two logEvent calls under the given type, recording the
   * source id and the target sku id.
   */
  public void trackRecommendationClick(long from, AbstractSku sku, String type) {
    // Fire click action
    tracker.logBundleEvent(
        "sku_click",
            BundleBuilder.build(
                    (b) -> b.putString("item_name", sku.getName()),
                    (b) -> b.putLong("item_id", sku.getBaseObjectId()),
                    (b) -> b.putParcelable("price", sku.getMinPrice())
            ));
    tracker.logEvent(
            type,
            "recommendations/click_from",
            Long.toString(from)
    );
    tracker.logEvent(
            type,
            "recommendations/click_to",
            Long.toString(sku.getBaseObjectId())
    );
  }

  public void trackSkuVariantClick(SkuVariant variant, String clickable) {
    // The title is computed once, before the bundle is built, and the lambda below captures it.
    String variantTitle = VariantTitles.titleText(variant);

    tracker.logBundleEvent(
        "sku_variant_click",
            BundleBuilder.build(
                    (b) -> b.putLong("sku_variant_id", variant.getId()),
                    (b) -> b.putString("sku_variant_name", variantTitle),
                    (b) -> b.putString("sku_variant_clickable", clickable)
            ));
  }
}
