/*
 * Declares the single-method contract that injects dependencies into a RegionActivity.
 */
package gr.vallarel.ui.region;

public interface RegionActivityInjector {
  void inject(RegionActivity regionActivity);
}
