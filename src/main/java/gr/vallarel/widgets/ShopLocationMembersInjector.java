/*
 * Static setters that each assign one of the three injected fields of ShopLocationBottomSheet;
 * they can do so because those fields are package-private and this class shares the package.
 */
package gr.vallarel.widgets;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.injection.MembersInjector;
import api.ConfigurationStore;

public final class ShopLocationMembersInjector implements MembersInjector<ShopLocationBottomSheet> {

    public static void injectAnalytics(ShopLocationBottomSheet view, AnalyticsLogger analytics) {
        view.analytics = analytics;
    }

    public static void injectErrorDialogs(ShopLocationBottomSheet view, ActivityHandler errorDialogs) {
        view.errorDialogs = errorDialogs;
    }

    public static void injectAppComponent(ShopLocationBottomSheet view, ConfigurationStore appComponent) {
        view.appComponent = appComponent;
    }
}
