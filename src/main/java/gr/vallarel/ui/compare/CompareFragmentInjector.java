/*
 * Declares the injection entry point that fills a CompareFragment's fields.
 */
package gr.vallarel.ui.compare;

public interface CompareFragmentInjector {

  void injectCompareFragment(CompareFragment fragment);


}
