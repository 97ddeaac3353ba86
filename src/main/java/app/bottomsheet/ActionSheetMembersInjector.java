package app.bottomsheet;

import sdk.router.ActionDispatcherFactory;

import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment;

import app.injection.MembersInjector;

/**
 * Sets the injected members of {@link TextBottomSheetFragment}.
 */
public final class ActionSheetMembersInjector implements MembersInjector<TextBottomSheetFragment> {
    /**
     * Sets the {@link ActionDispatcherFactory} of the given fragment.
     *
     * @param action the fragment to inject
     * @param agentFactory the factory to set on the fragment
     */
    public static void injectAgentFactory(TextBottomSheetFragment action, ActionDispatcherFactory agentFactory) {
        // Writes the field directly, so any earlier value is overwritten and a null argument is
        // stored unchecked.
        action.agentFactory = agentFactory;
    }
}
