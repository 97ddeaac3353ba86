/*
 * Injection entry point that MapFragmentBase.inject() casts its component to.
 */
package gr.vallarel.ui.sku.map;

public interface SkuMapFragmentInjector {
  void inject(SkuMapFragment skuMapFragment);
}
