package gr.vallarel.ui.helpdesk;

import api.HelpDeskApi;

import app.injection.MembersInjector;

import javax.inject.Provider;

/**
 * Setter names do not match the fields they assign; each setter writes only the field shown in its
 * body.
 */
public final class HelpDeskFragmentMembersInjector implements MembersInjector<HelpDeskFragment> {
  public static void setPresenterProvider(HelpDeskFragment instance,
      Provider<HelpDeskApi> presenterProvider) {
    // Stores the provider itself, so each get() on it happens later, not at injection time.
    instance.helpDeskDataSourceProvider = presenterProvider;
  }
}
