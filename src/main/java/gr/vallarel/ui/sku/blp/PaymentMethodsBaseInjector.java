/*
 * Declares one entry point that injects a BlpLocationSelectionFragment.
 */
package gr.vallarel.ui.sku.blp;

public interface PaymentMethodsBaseInjector {
    void injectBlpLocationSelectionFragment(BlpLocationSelectionFragment fragment);
}
