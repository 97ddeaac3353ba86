/*
 * Static setters that each store one dependency straight into a field of the given
 * BraroRenFragment, overwriting any earlier value without null checks. The fields must be
 * reachable from this package, since they are assigned directly rather than through setters.
 */
package app.filters;

import sdk.router.ActionDispatcherFactory;

import gr.vallarel.utils.ErrorMessageHandler;

import app.filters3.FilterAnalyticsLogger;
import app.injection.MembersInjector;

/**
 * Each method assigns one fragment field.
 */
public final class FragmentFieldInjector implements MembersInjector<BraroRenFragment> {

    public static void injectAgentFactory(BraroRenFragment instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    public static void injectAnalyticsLogger(BraroRenFragment instance, FilterAnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectErrorHandler(BraroRenFragment instance, ErrorMessageHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Callers pass the shared FiltersCache; the fragment keeps this reference, not a copy.
     */
    public static void injectSharedCache(BraroRenFragment instance, FiltersCache sharedCache) {
        // Sets sharedCache from the filters cache.
        instance.sharedCache = sharedCache;
    }
}
