/*
 * ShortVideoFragmentBase.inject() casts its component to this type and calls injectFragment once.
 */
package gr.vallarel.ui.fullscreenvideo;

public interface ShortVideoFragmentInjector {
    void injectFragment(ShortVideoFragment fragmentFilterGroupsFragment);
}
