/*
 * Holds a single static setter that stores an AnalyticsLogger in a SkuDescAndSpecFragment field,
 * replacing any earlier value.
 */
package gr.vallarel.ui.sku.vertical;

import app.ui.AnalyticsLogger;
import app.injection.MembersInjector;

public final class SkuVerticalMembersInjector2 implements MembersInjector<SkuDescAndSpecFragment> {
  public static void setAnalyticsLogger(SkuDescAndSpecFragment instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
