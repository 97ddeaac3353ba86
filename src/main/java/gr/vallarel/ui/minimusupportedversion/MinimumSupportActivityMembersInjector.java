/*
 * Static setter that writes the EventLogger straight into MinimumSupportActivity's package-visible
 * field.
 */
package gr.vallarel.ui.minimusupportedversion;

import app.ui.EventLogger;

public final class MinimumSupportActivityMembersInjector implements app.injection.MembersInjector<MinimumSupportActivity> {
  public static void injectSupportInfoProvider(MinimumSupportActivity instance,
      EventLogger supportInfoProvider) {
    instance.supportInfoProvider = supportInfoProvider;
  }
}
