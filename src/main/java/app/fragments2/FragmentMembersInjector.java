/*
 * Static setters that write a PriceAlertDialog's tracker and configuration-store fields directly.
 * Because they assign the fields rather than call setters, those fields must be visible from this
 * package.
 */
package app.fragments2;

import api.ConfigurationStore;

import app.ui.AnalyticsLogger;

public final class FragmentMembersInjector implements app.injection.MembersInjector<PriceAlertDialog> {

    public static void injectTracker(PriceAlertDialog priceAlertDialog, AnalyticsLogger tracker) {
        priceAlertDialog.tracker = tracker;
    }

    public static void injectApplicationConfigurationLocalDataSource(PriceAlertDialog priceAlertDialog, ConfigurationStore applicationConfigurationLocalDataSource) {
        priceAlertDialog.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
    }

}
