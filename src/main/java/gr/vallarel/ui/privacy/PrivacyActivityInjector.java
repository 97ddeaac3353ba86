package gr.vallarel.ui.privacy;

/**
 * Injector for PrivacyActivity, reached through the component returned by R3.
 */
public interface PrivacyActivityInjector {

    void injectPrivacyActivity(PrivacyActivity activity);
}
