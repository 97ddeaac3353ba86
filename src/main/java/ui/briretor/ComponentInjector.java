/*
 * Contract by which the generated component fills a BrireTorModalFragment's dependencies.
 */
package ui.briretor;

public interface ComponentInjector {
    void injectFragment(BrireTorModalFragment fragment);
}
