/*
 * Re-exports one layout resource ID from the app's generated R class for use in this package.
 */
package debugger.resources;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DebuggerLayoutIds {
  public static final int activity_moe_debugger = R.layout.activity_moe_debugger;
}
