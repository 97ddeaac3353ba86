/*
 * Static setters write a web base URL string and a CustomTabsHelper straight into a
 * DeepLinkCatcherActivity's fields, with no checks. setUrl assigns the field baseUrlWeb.
 */
package gr.vallarel.ui.startup;

import customtabs.CustomTabsHelper;

public final class DeepLinkCatcherActivityMembersInjector implements app.injection.MembersInjector<DeepLinkCatcherActivity> {
  public static void setUrl(DeepLinkCatcherActivity instance, String baseUrlWeb) {
    instance.baseUrlWeb = baseUrlWeb;
  }

  public static void setCustomTabsHelper(DeepLinkCatcherActivity instance,
      CustomTabsHelper customTabsHelper) {
    instance.customTabsHelper = customTabsHelper;
  }
}
