package gr.vallarel.widgets.topbar;

/**
 * Injects dependencies into {@link TopBarComponent}.
 */
public interface TopBarInjector {
  /**
   * Called once per view, from BaseTopBar.inject(), and never in edit mode.
   */
  void inject(TopBarComponent topBarComponent);
}
