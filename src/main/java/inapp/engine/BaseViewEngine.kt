/*
 * Gives in-app view engines a shared base that holds the context, campaign payload and view
 * creation metadata. setContainerMargin fits the container's margins around the system bars, but
 * only in portrait and only while a current activity exists. It installs a window insets listener
 * on that activity's decor view, so the margins are recomputed on every insets pass rather than
 * set once. reportFailure passes a campaign and an event name to the repository of the given SDK
 * instance.
 */
package inapp.engine

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.inapp2.InAppRepositoryProvider
import app.model3.SdkInstance
import campaign.CampaignPayload
import campaign.Spacing
import campaign.ViewCreationMeta
import com.moengage.inapp.internal.InAppController
import utils.AppStateUtils

abstract class BaseViewEngine(
    val context: Context,
    val campaignPayload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {

    private val tag = "InApp_9.6.1_BaseViewEngine"

    /**
     * Any throwable is logged and swallowed, so a failure leaves the margins as they were and
     * never reaches the caller.
     */
    fun setContainerMargin(sdkInstance: SdkInstance, containerLayout: RelativeLayout) {
        try {
            sdkInstance.logger.print { "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta" }

            if (AppStateUtils.isPortrait(context)) {
                val currentActivity: Activity? = InAppController.currentActivity
                if (currentActivity == null) {
                    sdkInstance.logger.print { "$tag setContainerMargin() : Activity is null, returning" }
                    return
                }
                val decorView: View = currentActivity.window.decorView
                // The listener stays on the decor view and runs on every insets dispatch, reading
                // the latest system bar insets each time.
                ViewCompat.setOnApplyWindowInsetsListener(decorView) { view: View, insets: WindowInsetsCompat ->
                    val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Only which side has a nonzero inset matters, because the sizes come from
                    // viewCreationMeta. Right is checked before left, so if both sides are nonzero
                    // the right-side spacing wins.
                    val margin: Spacing = if (systemBarInsets.right > 0) {
                        // Navigation bar at right
                        Spacing(
                            0,
                            viewCreationMeta.navBarHeight,
                            viewCreationMeta.statusBarHeight,
                            0
                        )
                    } else if (systemBarInsets.left > 0) {
                        // Navigation bar at left
                        Spacing(
                            viewCreationMeta.navBarHeight,
                            0,
                            viewCreationMeta.statusBarHeight,
                            0
                        )
                    } else {
                        // No navigation bar on either side
                        Spacing(
                            0,
                            0,
                            viewCreationMeta.statusBarHeight,
                            0
                        )
                    }

                    val layoutParams = containerLayout.layoutParams
                    // Margins are applied only when the container's params support them; otherwise
                    // they are left untouched.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.setMargins(
                            margin.left,
                            margin.top,
                            margin.right,
                            margin.bottom
                        )
                    }
                    sdkInstance.logger.print { "$tag setContainerMargin(): Updated InApp Container Margin dimensions : $margin" }

                    // Passing the insets on lets the decor view's default inset handling still run
                    // after the margins are set.
                    return@setOnApplyWindowInsetsListener ViewCompat.onApplyWindowInsets(view, insets)
                }
            } else {
                sdkInstance.logger.print { "$tag setContainerMargin(): Setting Margin not required in Portrait Mode" }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(1, throwable) { "$tag setContainerMargin(): " }
        }
    }

    fun reportFailure(
        campaignPayload: CampaignPayload,
        failureEventName: String,
        sdkInstance: SdkInstance
    ) {
        // Looks up the repository for this SDK instance on each call and records the failure under
        // the given event name.
        InAppRepositoryProvider.getRepository(sdkInstance)
            .markFailure(campaignPayload, failureEventName)
    }
}
