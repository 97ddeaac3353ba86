/*
 * Re-exports string resource IDs from the app's generated R class as static int constants, one per
 * string. Each is named exactly like its resource, so lookups read the same in either class.
 */
package debugger.resources;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DebuggerStrings {
  /**
   * The three account_info constants are a heading plus environment and workspace_id entries.
   */
  public static final int moe_debugger_account_info_environment = R.string.moe_debugger_account_info_environment;

  public static final int moe_debugger_account_info_heading_text = R.string.moe_debugger_account_info_heading_text;

  public static final int moe_debugger_account_info_workspace_id = R.string.moe_debugger_account_info_workspace_id;

  public static final int moe_debugger_activity_label = R.string.moe_debugger_activity_label;

  /**
   * device_info has a heading and a device_id entry.
   */
  public static final int moe_debugger_device_info_device_id = R.string.moe_debugger_device_info_device_id;

  public static final int moe_debugger_device_info_heading_text = R.string.moe_debugger_device_info_heading_text;

  /**
   * Two message IDs, one for disabling and one for enabling log updates, as the names read.
   */
  public static final int moe_debugger_disable_log_update_message = R.string.moe_debugger_disable_log_update_message;

  public static final int moe_debugger_enable_log_update_message = R.string.moe_debugger_enable_log_update_message;

  /**
   * The info_ group covers start and end times, log level, a heading and three button texts:
   * start, stop and extend.
   */
  public static final int moe_debugger_info = R.string.moe_debugger_info;

  public static final int moe_debugger_info_end_time = R.string.moe_debugger_info_end_time;

  public static final int moe_debugger_info_extend_button_text = R.string.moe_debugger_info_extend_button_text;

  public static final int moe_debugger_info_heading_text = R.string.moe_debugger_info_heading_text;

  public static final int moe_debugger_info_log_level = R.string.moe_debugger_info_log_level;

  public static final int moe_debugger_info_start_button_text = R.string.moe_debugger_info_start_button_text;

  public static final int moe_debugger_info_start_time = R.string.moe_debugger_info_start_time;

  public static final int moe_debugger_info_stop_button_text = R.string.moe_debugger_info_stop_button_text;

  public static final int moe_debugger_na_text = R.string.moe_debugger_na_text;

  /**
   * Share strings: an error text, a subject and a body text.
   */
  public static final int moe_debugger_share_error_text = R.string.moe_debugger_share_error_text;

  public static final int moe_debugger_share_subject = R.string.moe_debugger_share_subject;

  public static final int moe_debugger_share_text = R.string.moe_debugger_share_text;

  public static final int moe_debugger_timing_update_message = R.string.moe_debugger_timing_update_message;

  /**
   * user_info has a heading and a unique_id entry.
   */
  public static final int moe_debugger_user_info_heading_text = R.string.moe_debugger_user_info_heading_text;

  public static final int moe_debugger_user_info_unique_id = R.string.moe_debugger_user_info_unique_id;

  /**
   * Two messages, one for a wrong environment and one for a wrong workspace ID.
   */
  public static final int moe_debugger_wrong_environment = R.string.moe_debugger_wrong_environment;

  public static final int moe_debugger_wrong_workspace_id_message = R.string.moe_debugger_wrong_workspace_id_message;
}
