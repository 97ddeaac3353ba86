package app.di4;

/**
 * Component for widget views such as the top bar.
 */
public abstract class WidgetComponent
    implements kt.e_2, st.a_2, gr.vallarel.widgets.ShopLocationBottomSheetInjector,
        gr.vallarel.widgets.topbar.TopBarInjector {
}
