/*
 * A one-method contract through which a SkuVerticalFragment receives its injected dependencies.
 */
package gr.vallarel.ui.sku.vertical;

public interface SkuVerticalViewInjector {
  void inject(SkuVerticalFragment fragment);
}
