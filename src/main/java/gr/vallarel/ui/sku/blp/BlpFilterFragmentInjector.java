package gr.vallarel.ui.sku.blp;

/** Injector of {@link BlpFilterFragment}: the fragment component implements it (the Hilt base calls it). */
public interface BlpFilterFragmentInjector {
    void onFiltersChanged(BlpFilterFragment fragment);
}
