/*
 * Component contract whose single method fills a SkuDescAndSpecFragment's members.
 */
package gr.vallarel.ui.sku.vertical;

public interface SkuVerticalComponentInjector {
    void inject(SkuDescAndSpecFragment target);
}
