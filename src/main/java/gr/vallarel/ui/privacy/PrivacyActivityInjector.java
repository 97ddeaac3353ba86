package gr.vallarel.ui.privacy;

/**
 * Injector for PrivacyActivity, reached through the component returned by generatedComponent.
 */
public interface PrivacyActivityInjector {

    void injectPrivacyActivity(PrivacyActivity activity);
}
