/*
 * Injects order-page fragments as they are reported. It builds the order component on the first
 * such fragment and reuses it for later ones; all other fragments are ignored.
 */
package gr.vallarel.ui.ecommerce.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

import dagger.hilt.internal.GeneratedComponentManager;
import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.ecommerce.UserEcommerceOrderFragment;

/**
 * Injects the order page's fragments as they attach, through the order component that it builds
 * once from the application's component.
 */
public class FragmentTracker {

    private final Context applicationContext;
    private final Function<AppComponent, OrderActivityComponent> factory;
    /**
     * Null until the first order fragment arrives.
     */
    private OrderActivityComponent component;

    public FragmentTracker(Context applicationContext, Function<AppComponent, OrderActivityComponent> factory) {
        this.applicationContext = applicationContext;
        this.factory = factory;
    }

    public void track(Fragment fragment) {
        if (!(fragment instanceof UserEcommerceOrderFragment)) return;
        if (component == null) {
            // The application context must be a Hilt component manager whose component is an
            // AppComponent; otherwise the casts throw.
            component = factory.apply((AppComponent) ((GeneratedComponentManager<?>) applicationContext).generatedComponent());
        }
        component.inject((UserEcommerceOrderFragment) fragment);
    }
}
