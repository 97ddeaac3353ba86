/*
 * Declares the one method that injects a ProductCardsActivity.
 */
package gr.vallarel.ui.sku.prices;

public interface ProductCardsComponent {
    void injectProductCardsActivity(ProductCardsActivity productCardsActivity);
}
