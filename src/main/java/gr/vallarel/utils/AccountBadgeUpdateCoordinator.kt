/*
 * Lifecycle observer that keeps account updates flowing while its owner is started. onStart runs
 * the inner scheduler, which launches a coroutine loop that enqueues AccountUpdateWorker through
 * WorkManager every three minutes, and onStop cancels that loop. The scheduler holds the single
 * pendingJob, and each scheduling call cancels the previous job first, so starts do not stack
 * loops. requestUpdate goes through the same scheduling path and then reports a badge update to
 * the listener.
 */
package gr.vallarel.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkManager
import app.api.AuthSession
import badge.BadgeListener
import gr.vallarel.ui.account.AccountUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AccountBadgeUpdateCoordinator constructor(
    private val workManager: WorkManager,
    private val badgeManager: BadgeListener,
    private val session: AuthSession
) : DefaultLifecycleObserver {
    private val scheduler = AccountUpdateScheduler()

    /**
     * Inner class for managing account badge update scheduling
     */
    private inner class AccountUpdateScheduler {
        private val scope = CoroutineScope(Dispatchers.Default)
        private var pendingJob: Job? = null

        /**
         * Cancels any pending update job
         */
        fun cancelPendingJob() {
            // Only a job not yet cancelled is cancelled and cleared; a reference to an already
            // cancelled job stays in pendingJob until the next schedule replaces it.
            pendingJob?.takeIf { it.isCancelled.not() }?.also {
                it.cancel()
                pendingJob = null
            }
        }

        /**
         * Schedules periodic updates using coroutines
         */
        fun scheduleUpdateWithInterval() {
            cancelPendingJob()

            if (session.isExpired().not()) return

            pendingJob = scope.launch {
                while (isActive) {
                    triggerAccountUpdate()
                    // The enqueue comes before the first delay, so a launch triggers an update at
                    // once and then every 180,000 ms (3 minutes); cancellation takes effect at
                    // this suspension point or at the isActive check.
                    delay(180_000L)
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        cancelScheduledUpdate()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        schedulePeriodicUpdate()
    }

    /**
     * Cancels the scheduled periodic updates
     */
    fun cancelScheduledUpdate() {
        scheduler.cancelPendingJob()
    }

    /**
     * Triggers continuous periodic updates
     */
    private fun schedulePeriodicUpdate() {
        scheduler.scheduleUpdateWithInterval()
    }

    /**
     * Enqueues an account update
     */
    fun triggerAccountUpdate() {
        AccountUpdateWorker.enqueue(workManager)
    }

    /**
     * Requests an immediate account update
     */
    fun requestUpdate(updateSource: String? = null) {
        // Restarts the loop through the cancel-and-relaunch path, so its timer resets and a
        // launched loop enqueues immediately; the badge listener then receives count 1, with
        // source "after_login" when none is given.
        schedulePeriodicUpdate()
        badgeManager.onBadgeUpdated(
            1,
            updateSource ?: "after_login"
        )
    }
}
