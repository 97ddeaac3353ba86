/*
 * Builds an ImpressionLifecycleObserver for this lifecycle, giving its analytics context only the
 * strategies whose isEnabled returns true when this function runs.
 */
package app.impressions

import android.view.View
import androidx.lifecycle.Lifecycle
import app.ui.EventLogger

fun Lifecycle.createImpressionAnalytics(
    rootView: View, applicationLogger: EventLogger, vararg strategies: ImpressionStrategy
): ImpressionLifecycleObserver {
    return ImpressionLifecycleObserver(
        this, rootView, ImpressionAnalyticsContext(rootView,
            applicationLogger = applicationLogger,
            strategies = *strategies.filter { it.isEnabled() }.toTypedArray())
    )
}
