package gr.vallarel.common.router;

import android.content.Context;
import sdk.router.RouteSpec;
import dagger.internal.Preconditions;

/** The order page's route (OrderRouter), as the route chain resolves it. */
public final class RouteResolver56 {

    /**
     * Forwards the spec built from the given Context through Preconditions.checkNotNullFromProvides.
     */
    public static RouteSpec resolve(RouteSource component, Context context) {
        return Preconditions.checkNotNullFromProvides(component.routeSpec56(context));
    }
}
