/*
 * Callback interface whose single method receives a BlpFilterFragment.
 */
package gr.vallarel.ui.sku.blp;

public interface OnFiltersChangedListener {
    void onFiltersChanged(BlpFilterFragment blpFilterFragment);
}
