/*
 * Gives CartLoggedOutFragment its AnalyticsLogger and EventLogger through two static setters. Each
 * assigns its argument to the matching field, replacing any earlier value.
 */
package gr.vallarel.ui.cart;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import app.injection.MembersInjector;

public final class CartLoggedOutInjector implements MembersInjector<CartLoggedOutFragment> {
  public static void injectAnalyticsLogger(CartLoggedOutFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectApplicationLogger(CartLoggedOutFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }
}
