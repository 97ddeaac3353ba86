package gr.vallarel.ui.helpdesk;

import api.HelpDeskApi;

import app.injection.MembersInjector;

import javax.inject.Provider;

/**
 * Each setter writes only the field shown in its body.
 */
public final class HelpDeskFragmentMembersInjector implements MembersInjector<HelpDeskFragment> {
  public static void setHelpDeskDataSourceProvider(HelpDeskFragment instance,
      Provider<HelpDeskApi> helpDeskDataSourceProvider) {
    // Stores the provider itself, so each get() on it happens later, not at injection time.
    instance.helpDeskDataSourceProvider = helpDeskDataSourceProvider;
  }
}
