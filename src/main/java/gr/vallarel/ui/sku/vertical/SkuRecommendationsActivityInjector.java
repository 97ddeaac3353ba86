/*
 * A one-method contract through which a SkuRecommendationsActivity receives its injected
 * dependencies.
 */
package gr.vallarel.ui.sku.vertical;

public interface SkuRecommendationsActivityInjector {
  void inject(SkuRecommendationsActivity activity);
}
