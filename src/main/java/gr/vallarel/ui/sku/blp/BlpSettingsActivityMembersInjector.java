/*
 * A single setter, injectAnalytics, that writes the activity's tracker field, so the method name
 * and the field name differ.
 */
package gr.vallarel.ui.sku.blp;

import app.ui.AnalyticsLogger;

public final class BlpSettingsActivityMembersInjector implements app.injection.MembersInjector<BlpSettingsActivity> {
  public static void injectAnalytics(BlpSettingsActivity instance, AnalyticsLogger tracker) {
    instance.tracker = tracker;
  }
}
