/*
 * Re-exports view and menu-item ID constants from the app's generated R class, named exactly as
 * the resources.
 */
package debugger.resources;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DebuggerViewIds {
  /**
   * All of these come from R.id, so action_share and toolbar share one namespace with the text
   * view and button IDs.
   */
  public static final int action_share = R.id.action_share;

  public static final int debuggerRoot = R.id.debuggerRoot;

  /**
   * Each name matches its resource one for one, so renaming a resource requires changing the
   * matching constant here.
   */
  public static final int deviceIdTextView = R.id.deviceIdTextView;

  public static final int endTimeTextView = R.id.endTimeTextView;

  public static final int environmentTextView = R.id.environmentTextView;

  public static final int errorMessageTextView = R.id.errorMessageTextView;

  public static final int extendButtonView = R.id.extendButtonView;

  public static final int infoSectionView = R.id.infoSectionView;

  public static final int logLevelTextView = R.id.logLevelTextView;

  public static final int progressIndicatorView = R.id.progressIndicatorView;

  public static final int startButtonView = R.id.startButtonView;

  public static final int startTimeTextView = R.id.startTimeTextView;

  public static final int stopButtonView = R.id.stopButtonView;

  public static final int toolbar = R.id.toolbar;

  public static final int uniqueIdTextView = R.id.uniqueIdTextView;

  public static final int workspaceIdTextView = R.id.workspaceIdTextView;
}
