/*
 * Writes an AnalyticsLogger and a HelpCenter into ShippingExplanationDialog's fields through two
 * independent static setters. Either can be called alone, and each overwrites its field with
 * whatever it receives.
 */
package gr.vallarel.ui.cart;

import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

import helpcenter.HelpCenter;

public final class ShippingExplanationInjector implements MembersInjector<ShippingExplanationDialog> {
  public static void injectAnalyticsLogger(ShippingExplanationDialog instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectHelpCenter(ShippingExplanationDialog instance,
      HelpCenter helpCenter) {
    instance.helpCenter = helpCenter;
  }
}
