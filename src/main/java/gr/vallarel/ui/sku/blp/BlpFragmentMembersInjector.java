package gr.vallarel.ui.sku.blp;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.ConfigurationStore;

/**
 * Static setters that fill a BlpFilterFragment's injected fields.
 */
public final class BlpFragmentMembersInjector implements gt.a_2<BlpFilterFragment> {

    public static void injectItemFormatter(BlpFilterFragment instance, ConfigurationStore itemFormatter) {
        instance.applicationConfigurationLocalDataSource = itemFormatter;
    }

    public static void injectTracker(BlpFilterFragment instance, AnalyticsLogger tracker) {
        instance.mAnalyticsLogger = tracker;
    }

    /**
     * Sets the eventLogger field, whatever the method name says.
     */
    public static void injectPersonalizationRepository(BlpFilterFragment instance, EventLogger eventLogger) {
        instance.mApplicationLogger = eventLogger;
    }
}
