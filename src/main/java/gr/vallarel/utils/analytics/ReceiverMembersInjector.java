/*
 * Static setters that fill InstallReferrerReceiver's package-private referrerHandler and
 * firstLaunch fields; onReceive reads both fields.
 */
package gr.vallarel.utils.analytics;

import app.injection.MembersInjector;

public final class ReceiverMembersInjector implements MembersInjector<InstallReferrerReceiver> {

  public static void setReferrerHandler(InstallReferrerReceiver instance, InstallReferrerHandler referrerHandler) {
    instance.referrerHandler = referrerHandler;
  }

  public static void setFirstLaunch(InstallReferrerReceiver instance, boolean firstLaunch) {
    instance.firstLaunch = firstLaunch;
  }
}
