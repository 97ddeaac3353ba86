/*
 * Declares the one method that injects a SkuProductCardsFragment.
 */
package gr.vallarel.ui.sku.prices;

public interface PricesFragmentComponent {
    void injectPricesFragment(SkuProductCardsFragment skuPricesFragment);
}
