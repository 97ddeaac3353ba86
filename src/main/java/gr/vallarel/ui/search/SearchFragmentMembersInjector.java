/*
 * Static setters that put injected values into SearchFragment fields: the dispatcher factory, the
 * analytics logger, and providers for the search and user APIs. The providers are stored without
 * being called, so the fragment gets an API instance only when it calls get on one.
 */
package gr.vallarel.ui.search;

import api.SearchApi;
import api.UserApi;

import sdk.router.ActionDispatcherFactory;

import app.ui.AnalyticsLogger;

public final class SearchFragmentMembersInjector implements app.injection.MembersInjector<SearchFragment> {
  public static void injectAgentFactory(SearchFragment instance, ActionDispatcherFactory field) {
	  instance.agentFactory = field;
  }

  public static void injectAnalyticsLogger(SearchFragment instance, AnalyticsLogger field) {
	  instance.analyticsLogger = field;
  }

  public static void injectSearchDataSourceProvider(SearchFragment instance, javax.inject.Provider<SearchApi> field) {
	  instance.searchDataSourceProvider = field;
  }

  public static void injectUserDataSourceProvider(SearchFragment instance, javax.inject.Provider<UserApi> field) {
	  instance.userDataSourceProvider = field;
  }
}
