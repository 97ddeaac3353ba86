package app.di3

import android.content.Context
import api.MessageTrackingApi
import app.api.AuthSession
import app.push.PushNotificationDisplayer
import app.push.PushReportSender
import notifications.PushNotificationView

/**
 * The local source needs only a context, while the push notification view also depends on the current session.
 */
class DataSourceModule {
    /**
     * Provides a [MessageTrackingApi] instance built with the application context.
     * @param context The application context
     * @return A configured [MessageTrackingApi] instance
     */
    fun provideLocalDataSource(context: Context): MessageTrackingApi = PushReportSender(context)
    
    /**
     * Provides a [PushNotificationView] instance built with the session and the application context.
     * @param session The session passed to the data source
     * @param context The application context
     * @return A configured [PushNotificationView] instance
     */
    fun providePushNotificationView(session: AuthSession, context: Context): PushNotificationView = PushNotificationDisplayer(session, context)
}
