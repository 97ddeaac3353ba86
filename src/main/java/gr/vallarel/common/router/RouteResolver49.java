/*
 * Supplies a RouteSpec as a Dagger Factory by passing a Context to RouteSource.routeSpec49. get
 * and the static resolve take the same path, and both throw instead of returning null.
 */
package gr.vallarel.common.router;

import android.content.Context;
import sdk.router.RouteSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteResolver49 implements Factory<RouteSpec> {

    private final RouteSource component;

    private final Provider<Context> contextProvider;

    public RouteResolver49(RouteSource component, Provider<Context> contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    /**
     * Asks the provider for a Context on each call, so the factory never keeps a Context between
     * calls.
     */
    @Override
    public RouteSpec get() {
        return resolve(component, contextProvider.get());
    }

    /**
     * Forwards the spec built from the given Context through Preconditions.checkNotNullFromProvides.
     */
    public static RouteSpec resolve(RouteSource component, Context context) {
        return Preconditions.checkNotNullFromProvides(component.routeSpec49(context));
    }
}
