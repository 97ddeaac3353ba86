/*
 * Declares one entry point that injects a BlpSettingsActivity.
 */
package gr.vallarel.ui.sku.blp;

public interface BlpSettingsActivityInjector {
    void injectBlpSettingsActivity(BlpSettingsActivity activity);
}
