/*
 * Injection entry point that MapActivityBase.inject() casts its component to.
 */
package gr.vallarel.ui.sku.map;

public interface ProductLocationsMapActivityInjector {
  void inject(ProductLocationsMapActivity productsMapActivity);
}
