package app.bottomsheet;

import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

/**
 * Sets the injected members of {@link StackBottomSheetFragment}.
 */
public final class SheetMembersInjector implements MembersInjector<StackBottomSheetFragment> {
    /**
     * Sets the {@link AnalyticsLogger} of the given fragment.
     *
     * @param fragment the fragment to inject
     * @param mAnalyticsLogger the logger to set on the fragment
     */
    public static void injectMAnalyticsLogger(StackBottomSheetFragment fragment, AnalyticsLogger mAnalyticsLogger) {
        // Plain field write: any earlier logger is replaced, and null is stored without a check.
        fragment.mAnalyticsLogger = mAnalyticsLogger;
    }
}
