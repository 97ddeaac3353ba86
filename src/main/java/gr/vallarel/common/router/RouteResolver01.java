package gr.vallarel.common.router;

import sdk.router.RouteSpec;
import tt.c_2;
import tt.f_2;

public final class RouteResolver01 implements c_2<RouteSpec> {

    /**
     * Forwards the component's spec through f_2.e; this variant needs no Context.
     */
    public static RouteSpec resolve(RouteSource component) {
        return f_2.e(component.routeSpec01());
    }
}
