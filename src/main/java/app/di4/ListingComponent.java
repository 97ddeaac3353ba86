/*
 * Abstract type collecting many entry-point and injector interfaces, MainInjector among them, so
 * one generated component serves the application and the listed widget, ui, worker and receiver
 * injectors.
 */
package app.di4;

public abstract class ListingComponent
    implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, MainInjector, app.di.RecentOrdersDependencies,
        gr.vallarel.appwidgets.recentorders.widget.RecentOrdersWidgetInjector, app.di2.UiInjector,
        app.di2.WorkerInjector, gr.vallarel.utils.analytics.ReceiverComponent {}
