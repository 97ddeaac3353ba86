package gr.vallarel.utils.analytics;

import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class InstallReferrerReceiver extends InjectingReceiver {

  private static final String logTag = InstallReferrerReceiver.class.getSimpleName();

  InstallReferrerHandler referrerHandler;

  boolean firstLaunch;

  /**
   * Checks if the application is freshly installed, ie has been launched for the first time
   * after application install, and if so registers a listener to handle the install referrer
   * API's response.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection happens in super, so referrerHandler and firstLaunch are set before they are read
    // below.
    super.onReceive(context, intent);

    // Both the first-launch flag and the action must match. Anything else is logged and ignored.
    if (!firstLaunch || !Intent.ACTION_PACKAGE_FIRST_LAUNCH.equals(intent.getAction())) {
      Logger.tag(logTag).warn("Received unsupported intent" + intent);
      return;
    }

    referrerHandler.startListening();
  }

}
