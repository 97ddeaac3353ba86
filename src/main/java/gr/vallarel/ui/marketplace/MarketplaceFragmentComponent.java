/*
 * Lets the fragment base ask its component to inject a MarketplaceFragment.
 */
package gr.vallarel.ui.marketplace;

public interface MarketplaceFragmentComponent {
  void injectFragment(MarketplaceFragment fragment);
}
