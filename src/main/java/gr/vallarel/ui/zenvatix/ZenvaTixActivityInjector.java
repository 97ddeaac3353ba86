/*
 * A one-method contract through which a ZenvaTixActivity receives its injected dependencies.
 */
package gr.vallarel.ui.zenvatix;

public interface ZenvaTixActivityInjector {
    void inject(ZenvaTixActivity activity);
}
