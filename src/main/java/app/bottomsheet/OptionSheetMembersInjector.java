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
     * @param agentFactory the factory to set on the sheet
     */
    public static void injectAgentFactory(BottomDetailsBottomSheet bottomDetails, ActionDispatcherFactory agentFactory) {
        // Each setter writes one field directly; they share no state, so call order does not
        // matter.
        bottomDetails.agentFactory = agentFactory;
    }

    /**
     * Sets the web base URL that the sheet appends its link paths to.
     *
     * @param bottomDetails the sheet to inject
     * @param baseUrlWeb the web base URL
     */
    public static void injectBaseUrlWeb(BottomDetailsBottomSheet bottomDetails, String baseUrlWeb) {
        // A null value is stored as given; nothing here checks it.
        bottomDetails.baseUrlWeb = baseUrlWeb;
    }

    /**
     * Sets the {@link HelpCenter} of the given sheet.
     *
     * @param bottomDetails the sheet to inject
     * @param helpCenter the help center to set on the sheet
     */
    public static void injectHelpCenter(BottomDetailsBottomSheet bottomDetails, HelpCenter helpCenter) {
        // Overwrites any earlier value; a later call replaces what was set before.
        bottomDetails.helpCenter = helpCenter;
    }
}
