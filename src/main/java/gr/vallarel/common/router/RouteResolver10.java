package gr.vallarel.common.router;

import android.content.Context;
import sdk.router.RouteSpec;
import tt.c_2;
import tt.f_2;

public final class RouteResolver10 implements c_2<RouteSpec> {

    /**
     * Forwards the spec built from the given Context through f_2.e.
     */
    public static RouteSpec resolve(RouteSource component, Context context) {
        return f_2.e(component.routeSpec10(context));
    }
}
