package debugger.resources;

/**
 * Holds the debugger share menu id taken from R.
 */
public final class DebuggerMenuIds {
  public static final int moe_debugger_share_menu = R.menu.moe_debugger_share_menu;
}
