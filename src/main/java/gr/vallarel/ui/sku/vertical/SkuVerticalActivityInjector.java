package gr.vallarel.ui.sku.vertical;

/**
 * Implemented by the activity component; the cast in HiltSkuVerticalActivity.inject() depends on
 * it.
 */
public interface SkuVerticalActivityInjector {

    /**
     * Injects dependencies into the given {@link SkuVerticalActivity}.
     */
    void inject(SkuVerticalActivity activity);
}
