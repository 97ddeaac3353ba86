package app.fragments2;

import api.ConfigurationStore;

import app.ui.AnalyticsLogger;

/**
 * Static setters for the fields of PriceAlertDialog.
 */
public final class FragmentMembersInjector implements gt.a_2<PriceAlertDialog> {

    public static void injectDataSource(PriceAlertDialog priceAlertDialog, AnalyticsLogger analyticsLogger) {
        priceAlertDialog.tracker = analyticsLogger;
    }

    /**
     * Despite the method name, this stores the configuration store.
     */
    public static void injectLogger(PriceAlertDialog priceAlertDialog, ConfigurationStore configurationStore) {
        priceAlertDialog.applicationConfigurationLocalDataSource = configurationStore;
    }

}
