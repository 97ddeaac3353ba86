/*
 * Declares one entry point that injects a BlpFiltersFragment.
 */
package gr.vallarel.ui.sku.blp;

public interface BlpFragmentInjector {
    void injectBlpFiltersFragment(BlpFiltersFragment fragment);
}
