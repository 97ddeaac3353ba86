/*
 * A one-method contract through which a StartupActivity receives its injected dependencies.
 */
package gr.vallarel.ui.startup;

public interface StartupActivityInjector {
    void inject(StartupActivity activity);
}
