/*
 * Lets a Hilt-generated component inject a ShopLocationBottomSheet's members.
 */
package gr.vallarel.widgets;

public interface ShopLocationBottomSheetInjector {
    void inject(ShopLocationBottomSheet view);
}
