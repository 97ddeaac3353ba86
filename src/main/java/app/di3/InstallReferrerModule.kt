package app.di3

import android.content.Context
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import com.android.installreferrer.api.InstallReferrerClient
import gr.vallarel.utils.analytics.InstallReferrerHandler

/**
 * The client is only built here; the handler that receives it must connect to it before referrer
 * data can be read.
 */
class InstallReferrerModule {
    /**
     * Provides a client for retrieving referrer data after an app install.
     */
    fun provideInstallReferrerClient(appContext: Context): InstallReferrerClient = InstallReferrerClient.newBuilder(appContext).build()
    
    /**
     * Provides a handler for install referrer data, built from the [InstallReferrerClient] and the loggers.
     */
    fun provideInstallReferrerTracker(installReferrerClient: InstallReferrerClient, applicationLogger: EventLogger, analyticsLogger: AnalyticsLogger): InstallReferrerHandler = 
        InstallReferrerHandler(installReferrerClient, applicationLogger, analyticsLogger)
}
