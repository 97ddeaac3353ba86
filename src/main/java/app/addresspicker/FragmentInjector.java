/*
 * Declares the one call that injects an AddressPickerBottomSheet's dependencies into it.
 */
package app.addresspicker;

public interface FragmentInjector {
    void injectFragment(AddressPickerBottomSheet addressPickerBottomSheet);
}
