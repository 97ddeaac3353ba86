/*
 * Lets the activity base ask its component to inject a MarketplaceProductActivity.
 */
package gr.vallarel.ui.marketplace;

public interface MarketplaceProductActivityComponent {
  void injectActivity(MarketplaceProductActivity activity);
}
