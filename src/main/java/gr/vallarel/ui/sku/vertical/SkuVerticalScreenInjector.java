/*
 * Component contract whose single method injects a SkuRecommendationsFragment's members.
 */
package gr.vallarel.ui.sku.vertical;

public interface SkuVerticalScreenInjector {
    void inject(SkuRecommendationsFragment target);
}
