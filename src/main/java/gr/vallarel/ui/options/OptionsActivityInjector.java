package gr.vallarel.ui.options;

/**
 * Injector for OptionsActivity, reached through the component returned by R3.
 */
public interface OptionsActivityInjector {

    void injectOptionsActivity(OptionsActivity activity);
}
