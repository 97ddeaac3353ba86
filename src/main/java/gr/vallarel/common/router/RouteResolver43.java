/*
 * Supplies a RouteSpec as a Dagger Factory from RouteSource.routeSpec43, which takes no arguments.
 * get and the static resolve share one path, and both throw instead of returning null.
 */
package gr.vallarel.common.router;

import sdk.router.RouteSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteResolver43 implements Factory<RouteSpec> {

    private final RouteSource component;

    public RouteResolver43(RouteSource component) {
        this.component = component;
    }

    /**
     * Each call asks the component again, and no spec is cached here.
     */
    @Override
    public RouteSpec get() {
        return resolve(component);
    }

    /**
     * Forwards the component's spec through Preconditions.checkNotNullFromProvides; this variant needs no Context.
     */
    public static RouteSpec resolve(RouteSource component) {
        return Preconditions.checkNotNullFromProvides(component.routeSpec43());
    }
}
