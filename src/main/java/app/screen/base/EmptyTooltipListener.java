package app.screen.base;

import it.sephiroth.android.library.tooltip.e_2;

/**
 * Provides a tooltip callback that does nothing. The core purpose of the class is to act as a
 * placeholder, so every implementation isn't required to override every callback.
 */
public class EmptyTooltipListener implements e_2.b_2 {
  @Override
  public void a(final e_2.e_3 view) {
    // nothing
  }

  @Override
  public void d(final e_2.e_3 view) {
    // nothing
  }
}
