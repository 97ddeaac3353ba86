/*
 * Declares the injection entry point that fills a CompareActivity's fields.
 */
package gr.vallarel.ui.compare;

public interface CompareActivityInjector {

  void injectCompareActivity(CompareActivity activity);


}
