/*
 * Static setters that each write one dependency, an analytics logger or an auth session, straight
 * into the matching field of a given fragment, with no null check or other validation.
 */
package addtocart.contactlenses;

import app.api.AuthSession;
import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

public final class ContactLensesAddToCartFragmentMembersInjector implements MembersInjector<ContactLensesAddToCartFragment> {
    public static void setAnalyticsLogger(ContactLensesAddToCartFragment instance,
        AnalyticsLogger analyticsLogger) {

        instance.analyticsLogger = analyticsLogger;
    }

    public static void setAuthSession(ContactLensesAddToCartFragment instance,
        AuthSession authSession) {

        instance.authSession = authSession;
    }
}
