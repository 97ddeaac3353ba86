package gr.vallarel.ui.minimusupportedversion;

import app.ui.EventLogger;

/**
 * Sets the single injected field that MinimumSupportActivity uses to build its dialog.
 */
public final class MinimumSupportActivityMembersInjector implements gt.a_2<MinimumSupportActivity> {
  public static void injectSupportInfoProvider(MinimumSupportActivity instance,
      EventLogger supportInfoProvider) {
    instance.supportInfoProvider = supportInfoProvider;
  }
}
