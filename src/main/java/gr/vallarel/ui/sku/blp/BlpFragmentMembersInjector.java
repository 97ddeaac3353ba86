/*
 * Static setters that store a ConfigurationStore and two loggers into a BlpFilterFragment. Each
 * one only assigns its argument, so a null is stored as given and any earlier value is
 * overwritten.
 */
package gr.vallarel.ui.sku.blp;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.ConfigurationStore;

public final class BlpFragmentMembersInjector implements app.injection.MembersInjector<BlpFilterFragment> {

    public static void injectApplicationConfigurationLocalDataSource(BlpFilterFragment instance, ConfigurationStore applicationConfigurationLocalDataSource) {
        instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
    }

    public static void injectMAnalyticsLogger(BlpFilterFragment instance, AnalyticsLogger mAnalyticsLogger) {
        instance.mAnalyticsLogger = mAnalyticsLogger;
    }

    public static void injectMApplicationLogger(BlpFilterFragment instance, EventLogger mApplicationLogger) {
        instance.mApplicationLogger = mApplicationLogger;
    }
}
