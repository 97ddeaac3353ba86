/*
 * Declares one entry point that injects a BlpPaymentMethodsFragment.
 */
package gr.vallarel.ui.sku.blp;

public interface BlpPaymentMethodsFragmentInjector {
    void injectBlpPaymentMethodsFragment(BlpPaymentMethodsFragment fragment);
}
