package gr.vallarel.ui.privacy;

/**
 * Injector for PrivacyFragment, reached through the component returned by generatedComponent.
 */
public interface PrivacyFragmentInjector {

    void injectPrivacyFragment(PrivacyFragment fragment);
}
