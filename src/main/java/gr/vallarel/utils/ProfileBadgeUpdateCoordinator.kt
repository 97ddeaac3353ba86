package gr.vallarel.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.work.WorkManager
import gr.vallarel.ui.userprofile.ProfileUpdateWorker
import badge.BadgeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import vallarel.sdk.VallarelClient

/**
 * Coordinates automatic updates of user profile badges by scheduling and canceling
 * periodic refresh tasks based on app lifecycle events.
 *
 * When activated, this class ensures that badge data is refreshed periodically while
 * the app is in the foreground. It starts updates on start and stops them on stop.
 *
 * @param workManager WorkManager instance for scheduling background updates
 * @property badgeManager Manages badge data to be displayed in the app
 * @property vallarelClient Provides user authentication state
 */
class ProfileBadgeUpdateCoordinator(
    private val workManager: WorkManager,
    private val badgeManager: BadgeManager,
    private val vallarelClient: VallarelClient,
) : LifecycleObserver {

    private val scheduler = ProfileUpdateScheduler()

    private fun startUpdates() = scheduler.scheduleUpdateWithInterval()

    fun stopUpdates() = scheduler.cancelUpdate()

    fun triggerUpdate() = ProfileUpdateWorker.enqueue(workManager)

    fun refreshBadges() {
        startUpdates()
        // Starts the loop and also asks the badge manager directly for an update with argument 1.
        badgeManager.requestUpdate(1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() = stopUpdates()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() = startUpdates()

    /**
     * Handles the scheduling of background updates for badge data.
     *
     * Starts a periodic update loop, retriggering the update action every three minutes.
     * The loop continues until the coroutine is either cancelled or completed.
     *
     * The update loop only starts if the user is currently logged in; otherwise, it does nothing.
     */
    inner class ProfileUpdateScheduler {
        private val scope = CoroutineScope(Dispatchers.Default)
        private var job: Job? = null

        fun cancelUpdate() {
            // Returns when there is no job (null gives true) or the job is already cancelled.
            if (job?.isCancelled != false) return
            job?.cancel()
            job = null
        }

        fun scheduleUpdateWithInterval() {
            // Any running loop is cancelled first so that two loops never run side by side.
            cancelUpdate()
            // When logged out, nothing is scheduled, and the earlier cancel leaves no loop
            // running.
            if (vallarelClient.accountState().isLoggedIn().not()) return
            job = scope.launch {
                // The first update runs right after launch, then once every 180,000 ms; the loop
                // ends when the job is cancelled.
                while (isActive) {
                    triggerUpdate()
                    // three minutes between updates
                    delay(180_000L)
                }
            }
        }
    }
}
