package app.bottomsheet;

import sdk.router.ActionDispatcherFactory;

import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet;

import app.injection.MembersInjector;

import helpcenter.HelpCenter;

/**
 * Sets the injected members of {@link BottomDetailsBottomSheet}.
 */
public final class OptionSheetMembersInjector implements MembersInjector<BottomDetailsBottomSheet> {
    /**
     * Sets the {@link ActionDispatcherFactory} of the given sheet.
     *
     * @param bottomDetails the sheet to inject
     * @param tracker the factory to set on the sheet
     */
    public static void injectTracker(BottomDetailsBottomSheet bottomDetails, ActionDispatcherFactory tracker) {
        // Each setter writes one field directly; they share no state, so call order does not
        // matter.
        bottomDetails.agentFactory = tracker;
    }

    /**
     * Sets the web base URL that the sheet appends its link paths to.
     *
     * @param bottomDetails the sheet to inject
     * @param title the web base URL
     */
    public static void injectTitle(BottomDetailsBottomSheet bottomDetails, String title) {
        // A null value is stored as given; nothing here checks it.
        bottomDetails.baseUrlWeb = title;
    }

    /**
     * Sets the {@link HelpCenter} of the given sheet.
     *
     * @param bottomDetails the sheet to inject
     * @param adapterFactory the help center to set on the sheet
     */
    public static void injectAdapterFactory(BottomDetailsBottomSheet bottomDetails, HelpCenter adapterFactory) {
        // Overwrites any earlier value; a later call replaces what was set before.
        bottomDetails.helpCenter = adapterFactory;
    }
}
