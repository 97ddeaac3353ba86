package app.di3

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Provides device capability flags that are read once at call time and not cached here.
 */
class PlayServicesModule {
    /**
     * Checks if Google Play Services is available on the device.
     * @return true if Google Play Services is available, false otherwise.
     */
    fun isPlayServicesAvailable(appContext: Context): Boolean {
        // Any result other than SUCCESS, such as missing, outdated or disabled services, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }
    
    /**
     * Checks if speech recognition is available on the device.
     * This combines the availability of the [RecognizerIntent.ACTION_RECOGNIZE_SPEECH] action intent and
     * Google Play Services.
     * @param appContext The application context, used to access the package manager.
     * @param googlePlayServicesAvailable Flag indicating if Google Play Services is available.
     * @return true if speech recognition is supported, false otherwise.
     */
    fun hasSpeechRecognizer(appContext: Context, googlePlayServicesAvailable: Boolean): Boolean {
        // Speech counts as supported only when an activity can handle the intent and Play Services
        // is available as well.
        val packageManager = appContext.packageManager
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // A flags value of 0 applies no extra match filters to the query.
        val activities = packageManager.queryIntentActivities(speechIntent, 0)

        // An empty result means no installed activity can handle ACTION_RECOGNIZE_SPEECH.
        val activitiesAvailable = activities.isNotEmpty()
        return activitiesAvailable && googlePlayServicesAvailable
    }
}
