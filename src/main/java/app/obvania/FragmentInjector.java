/*
 * Cast target for the generated component, used by BaseHiltFragment.injectIfNeeded.
 */
package app.obvania;

public interface FragmentInjector {

  void inject(ObvaNiaFragment fragment);
}
