/*
 * Static setters that store each injected value straight into a SearchActivity field: two loggers
 * and the voice-search availability flag. Each one only assigns its argument, with no checks.
 */
package gr.vallarel.ui.search;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

public final class SearchActivityMembersInjector implements app.injection.MembersInjector<SearchActivity> {
  public static void injectAnalyticsLogger(SearchActivity instance, AnalyticsLogger field) {
	  instance.analyticsLogger = field;
  }

  public static void injectApplicationLogger(SearchActivity instance, EventLogger field) {
	  instance.applicationLogger = field;
  }

  public static void injectVoiceSearchAvailable(SearchActivity instance, boolean field) {
	  instance.isVoiceSearchAvailable = field;
  }
}
