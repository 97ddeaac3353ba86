package gr.vallarel.appwidgets.recentorders.widget

/**
 * The recent orders widget's entry point on the application component (app.di4.ListingComponent lists it).
 */
internal interface RecentOrdersWidgetInjector {
    fun inject(receiver: RecentOrdersReceiver)
}
