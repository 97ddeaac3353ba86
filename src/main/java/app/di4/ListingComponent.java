package app.di4;

/**
 * Application-level component; it also implements MainInjector, used by BaseApplication at
 * startup.
 */
public abstract class ListingComponent
    implements lt.a_2.a_3, pt.b_2.b_3,
        pt.i_2.a_2, st.a_2, MainInjector, app.di.RecentOrdersDependencies,
        gr.vallarel.appwidgets.recentorders.widget.RecentOrdersWidgetInjector, app.di2.UiInjector,
        app.di2.WorkerInjector, gr.vallarel.utils.analytics.ReceiverComponent {}
