/*
 * Abstract Hilt view component type that also exposes ShopLocationBottomSheetInjector and
 * TopBarInjector.
 */
package app.di4;

public abstract class WidgetComponent
    implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, gr.vallarel.widgets.ShopLocationBottomSheetInjector,
        gr.vallarel.widgets.topbar.TopBarInjector {
}
