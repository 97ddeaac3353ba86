/*
 * Turns campaign tracking attached to views into impression and click requests sent to the
 * repository. Visible views push their tracking into a shared flow, and the collector launched by
 * onStart debounces it and sends impression requests only for campaigns whose actions include
 * IMPRESSION. Clicks skip the flow: onTouchEvent or the lifecycle-scope helper wait a configured
 * delay and then send click requests that cancellation cannot interrupt. onStop clears the
 * repository and cancels the collector, so trackings only reach the repository between onStart and
 * onStop.
 */
package app.analytics

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.impressions.ActionDetector
import app.impressions.ImpressionStrategy
import com.niobiumlabs.android.apps.vallarel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tracking.ImpressionAction
import mi0.ImpressionRequest
import app.ui.RemoteConfig
import logging.Logger
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.MultipleCampaignTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import app.fragment.ClickDetector
import app.fragment.TouchAction

class TicsStrategy(
    val repository: TicsRepository,
    private val remoteConfig: RemoteConfig
) : ImpressionStrategy() {

    /**
     * With no replay or buffer, emit suspends until the running collector takes the value, and
     * values emitted while no collector runs are dropped.
     */
    private val trackingEvents = MutableSharedFlow<CampaignTracking>()
    /**
     * The scope owns its Job, so onStop can cancel the children and leave the scope usable for a
     * later onStart.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    private val visibilityCheck: (View, ClickDetector) -> Boolean = { view: View, clickDetector: ClickDetector ->
        attachTouchListener(view, clickDetector)
    }

    override fun getVisibilityCheck(): ActionDetector = visibilityCheck

    /**
     * Replaces any touch listener already on the view, and reports it as trackable when any tag is
     * set under the key, not only a CampaignTracking.
     */
    private fun attachTouchListener(v: View, listener: ClickDetector): Boolean {
        v.setOnTouchListener(listener)
        return v.getTag(R.integer.tics_tag) != null
    }

    /**
     * Only CLICK is handled, and the call suspends through each click delay before it returns.
     */
    override suspend fun onTouchEvent(event: TouchAction, v: View) {
        when (event) {
            TouchAction.CLICK -> {
                if (v.hasCampaignTracking() && v.getCampaignTracking() != null) {
                    val tracking = v.getCampaignTracking()
                    handleTrackingAction(tracking!!)
                }
            }
        }
    }

    /**
     * Each view's tracking is emitted once, even a MultipleCampaignTracking whose campaigns are
     * logged one by one.
     */
    override suspend fun onViewsVisible(views: List<View>, timestamp: Long) {
        views.forEach { view ->
            val tracking = view.getCampaignTracking()
                ?: return@forEach // A view without campaign tracking is skipped.

            when (tracking) {
                is SingleCampaignTracking -> {
                    Logger.tag("impressions.tics").debug("Tics Strategy : Emitting trackable info for ${tracking.tag}")
                }

                is MultipleCampaignTracking -> {
                    tracking.campaigns.forEach {
                        Logger.tag("impressions.tics").debug("Tics Strategy : Emitting trackable info for ${it.tag}")
                    }
                }
            }

            trackingEvents.emit(tracking)
        }
    }

    override fun onStart() {
        // The delay is read once per onStart, so a config change takes effect only at the next
        // start.
        val delay = remoteConfig.getLong("ticsImpressionsDiscardDelay")
        Logger.tag("impressions.tics").debug("Tics Strategy : Tics hooked")
        scope.launch {
            // Debounce keeps only the last tracking of a burst: with a 500 ms delay, emissions at
            // 0 ms and 300 ms send only the second, at about 800 ms, and the first is lost even if
            // it names other campaigns. A zero delay lets every tracking through.
            trackingEvents.debounce(delay).collect { tracking ->
                when (tracking) {
                    is SingleCampaignTracking -> {
                        if (tracking.containsAction(ImpressionAction.IMPRESSION)) {
                            Logger.tag("impressions.tics").debug("Tics Strategy : Will handle impression for ${tracking.tag}")
                            repository.handleAction(
                                ImpressionRequest(
                                    tracking.tag,
                                    action = ImpressionAction.IMPRESSION
                                )
                            )
                        }
                    }
                    is MultipleCampaignTracking -> {
                        tracking.campaigns.forEach {
                            if (it.containsAction(ImpressionAction.IMPRESSION)) {
                                Logger.tag("impressions.tics").debug("Tics Strategy : Will handle impression for ${it.tag}")
                                repository.handleAction(
                                    ImpressionRequest(
                                        it.tag,
                                        action = ImpressionAction.IMPRESSION
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Cleared before the collector is cancelled.
        repository.clear()
        // Cancelling the job's children stops the debounce collector started in onStart.
        scope.coroutineContext.cancelChildren()
        Logger.tag("impressions.tics").debug("Tics Strategy : Tics unhooked")
    }

    override fun isEnabled(): Boolean {
        return remoteConfig.getBoolean("ticsEnabled")
    }

    /**
     * Campaigns are handled one after another, each waiting its own delay, so three CLICK
     * campaigns with a 200 ms delay take about 600 ms.
     */
    suspend fun handleTrackingAction(campaignTracking: CampaignTracking) {
        when (campaignTracking) {
            is SingleCampaignTracking -> {
                handleClickTracking(campaignTracking)
            }
            is MultipleCampaignTracking -> {
                campaignTracking.campaigns.forEach {
                    handleClickTracking(it)
                }
            }
        }
    }

    /**
     * Campaigns without the CLICK action are skipped, and only click requests carry the brand tag
     * as the market.
     */
    private suspend fun handleClickTracking(tracking: SingleCampaignTracking?) {
        tracking?.let {
            if (it.containsAction(ImpressionAction.CLICK)) {
                // Once the wait begins, cancelling the caller, such as a destroyed lifecycle, does
                // not stop this campaign's click from being sent.
                withContext(NonCancellable) {
                    val delay = remoteConfig.getLong("ticsDelay")
                    Logger.tag("impressions.tics").debug("Tics Strategy : Will wait for $delay before sending click ")
                    kotlinx.coroutines.delay(delay)
                    Logger.tag("impressions.tics").debug("Tics Strategy : Will handle click for ${it.tag}")
                    repository.handleAction(
                        ImpressionRequest(
                            it.tag,
                            action = ImpressionAction.CLICK,
                            market = it.brandTag
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The coroutine runs on the owner's lifecycleScope, so it stops when that lifecycle is
         * destroyed, except for a click already inside its non-cancellable block.
         */
        fun TicsStrategy.sendTrackingActionOnLifecycleScope(
            lifecycleOwner: LifecycleOwner,
            campaignTracking: CampaignTracking
        ) {
            with(lifecycleOwner.lifecycleScope) {
                launch {
                    handleTrackingAction(campaignTracking)
                }
            }
        }
    }
}
