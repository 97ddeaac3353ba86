/*
 * Re-exports one menu resource ID from the app's generated R class for use in this package.
 */
package debugger.resources;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DebuggerMenuIds {
  public static final int moe_debugger_share_menu = R.menu.moe_debugger_share_menu;
}
