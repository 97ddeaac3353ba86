/*
 * Routes user state changes for one SDK instance to the in-app controller. Logout start, logout
 * completion, identity changes and session changes each go to their own handler, and any other
 * type is ignored. Session changes follow one of two paths, chosen by whether DebugMode is
 * enabled. Exceptions from the logout and identity branches reach the caller, while the session
 * path catches and logs its own.
 */
package inapp

import android.content.Context
import com.moengage.inapp.internal.b_2
import debug.DebugMode
import nortavan.NortaVanEventHelper
import app.model3.SdkInstance
import org.json.JSONException
import app.inapp2.InAppRepositoryProvider
import user.ApiError
import user.ChangeType
import user.UserStateListener

internal class UserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : UserStateListener {

    private val tag = "InApp_9.6.1_InAppUserStateObserver"

    @Throws(JSONException::class)
    override fun onStateChange(data: ChangeType) {
        sdkInstance.logger.log {
            "$tag onStateChange(): data: $data"
        }

        when (data.type) {
            ApiError.LOGOUT_STARTED -> InAppRepositoryProvider.getControllerForInstance(sdkInstance)
                .onLogoutStarted(context)

            ApiError.LOGOUT_COMPLETED -> InAppRepositoryProvider.getControllerForInstance(sdkInstance)
                .onLogoutCompleted(context, data)

            // All three identity event types share one handler and pass along the full change
            // data.
            ApiError.USER_IDENTITY_SET,
            ApiError.USER_UNIQUE_ID_SET,
            ApiError.USER_IDENTITY_UPDATED,
            -> {
                InAppRepositoryProvider.getControllerForInstance(sdkInstance)
                    .onUserIdentityChanged(
                        context,
                        data,
                    )
            }

            ApiError.SESSION_CHANGED -> showInAppOnSessionChangeIfRequired(context, data)

            else -> Unit
        }
    }

    private fun showInAppOnSessionChangeIfRequired(context: Context, data: ChangeType) {
        try {
            sdkInstance.logger.log {
                "$tag showInAppOnSessionChangeIfRequired(): data: $data"
            }
            sdkInstance.logger.log {
                "$tag showInAppOnSessionChangeIfRequired(): data: ${
                InAppRepositoryProvider.getControllerForInstance(
                    sdkInstance,
                ).getCurrentState()
                }"
            }
            // In debug mode, the cache is refreshed from the store's data and two tasks are
            // submitted to the data handler. The method then returns early, which skips the
            // pending flag, the session tracking and the controller call below.
            if (DebugMode.isEnabled()) {
                InAppRepositoryProvider.getCacheForInstance(sdkInstance).update(
                    InAppRepositoryProvider.getStoreForInstance(sdkInstance).getData(),
                )
                sdkInstance.dataHandler.submit(
                    b_2.J(context, sdkInstance),
                )
                sdkInstance.dataHandler.submit(b_2.R(context, sdkInstance))
                return
            }
            // Outside debug mode, the controller is first marked as having a pending session
            // change. The change is then tracked, and after that onSessionChanged runs.
            InAppRepositoryProvider.getControllerForInstance(sdkInstance).setSessionChangePending(true)
            NortaVanEventHelper.trackSessionChanged(
                sdkInstance = sdkInstance,
            )
            InAppRepositoryProvider.getControllerForInstance(sdkInstance).onSessionChanged(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag showInAppOnSessionChangeIfRequired(): "
            }
        }
    }
}
