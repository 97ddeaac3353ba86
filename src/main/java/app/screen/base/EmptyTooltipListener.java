package app.screen.base;

import it.sephiroth.android.library.tooltip.Tooltip;

/**
 * Provides a tooltip callback that does nothing. The core purpose of the class is to act as a
 * placeholder, so every implementation isn't required to override every callback.
 */
public class EmptyTooltipListener implements Tooltip.Callback {
  @Override
  public void a(final Tooltip.TooltipView view) {
    // nothing
  }

  @Override
  public void d(final Tooltip.TooltipView view) {
    // nothing
  }
}
