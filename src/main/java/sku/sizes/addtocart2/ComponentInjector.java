/*
 * Declares the single injection entry point the generated component must offer for
 * SkuSizesAddToCartFragment.
 */
package sku.sizes.addtocart2;

public interface ComponentInjector {
    void inject(SkuSizesAddToCartFragment skuSizesAddToCartFragment);
}
