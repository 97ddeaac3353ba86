/*
 * Declares the single-method contract that injects dependencies into a RegionScreenFragment.
 */
package gr.vallarel.ui.region;

public interface RegionFragmentInjector {
  void inject(RegionScreenFragment regionScreenFragment);
}
