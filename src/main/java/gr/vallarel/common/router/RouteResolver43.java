package gr.vallarel.common.router;

import sdk.router.RouteSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteResolver43 implements Factory<RouteSpec> {

    /**
     * Forwards the component's spec through Preconditions.checkNotNullFromProvides; this variant needs no Context.
     */
    public static RouteSpec resolve(RouteSource component) {
        return Preconditions.checkNotNullFromProvides(component.routeSpec43());
    }
}
