/*
 * Single injection entry point that HiltBottomSheetFragment.inject calls on its fragment
 * component.
 */
package app.base.hilt;

public interface FragmentInjector {
    void inject(BottomSheetFragment fragment);
}
