package gr.vallarel.common.router;

import android.content.Context;
import sdk.router.RouteSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteResolver51 implements Factory<RouteSpec> {

    /**
     * Forwards the spec built from the given Context through Preconditions.checkNotNullFromProvides.
     */
    public static RouteSpec resolve(RouteSource component, Context context) {
        return Preconditions.checkNotNullFromProvides(component.routeSpec51(context));
    }
}
