package addtocart.contactlenses;

import app.api.AuthSession;
import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

public final class ContactLensesAddToCartFragmentMembersInjector implements MembersInjector<ContactLensesAddToCartFragment> {
    /**
     * Despite the name, this sets analyticsLogger on the fragment.
     */
    public static void setComponentManager(ContactLensesAddToCartFragment instance,
        AnalyticsLogger analyticsLogger) {

        instance.analyticsLogger = analyticsLogger;
    }

    public static void setPreferences(ContactLensesAddToCartFragment instance,
        AuthSession preferences) {

        // Despite the name, this stores the AuthSession in viewModelFactory.
        instance.viewModelFactory = preferences;
    }
}
