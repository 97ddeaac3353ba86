package app.filters;

import sdk.router.ActionDispatcherFactory;

import gr.vallarel.utils.ErrorMessageHandler;

import app.filters3.FilterAnalyticsLogger;
import app.injection.MembersInjector;

/**
 * Each method assigns one fragment field; method names do not match the field they set, so check
 * the body.
 */
public final class FragmentFieldInjector implements MembersInjector<BraroRenFragment> {

    public static void injectBinding(BraroRenFragment instance, ActionDispatcherFactory actionDispatcherFactory) {
        // Sets agentFactory even though the method is named injectBinding.
        instance.agentFactory = actionDispatcherFactory;
    }

    public static void injectLoader(BraroRenFragment instance, FilterAnalyticsLogger filterAnalyticsLogger) {
        instance.analyticsLogger = filterAnalyticsLogger;
    }

    public static void injectFormatter(BraroRenFragment instance, ErrorMessageHandler errorMessageHandler) {
        instance.errorHandler = errorMessageHandler;
    }

    public static void injectRegistry(BraroRenFragment instance, FiltersCache webUrlState) {
        // Sets sharedCache from the filters cache.
        instance.sharedCache = webUrlState;
    }
}
