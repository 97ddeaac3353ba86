package gr.vallarel.ui.options;

/**
 * Injector for OptionsActivity, reached through the component returned by generatedComponent.
 */
public interface OptionsActivityInjector {

    void injectOptionsActivity(OptionsActivity activity);
}
