package helpcenter

import android.app.Activity
import sdk.router.ActionDispatcher

/**
 * Stand-in for the help centre, which the app opens through the Zendesk support SDK. That SDK is
 * not served and a support service is not rebuilt, so opening the help centre shows nothing.
 */
class HelpCenter {

    fun open(activity: Activity, agent: ActionDispatcher) = Unit

    /** The help centre's article of [request] (the details sheets' "learn more"): shows nothing either. */
    fun openArticle(activity: Activity, request: HelpCenterRequest) = Unit
}
