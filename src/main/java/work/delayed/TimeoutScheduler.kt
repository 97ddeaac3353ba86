package work.delayed

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import androidx.work.RunnableScheduler

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

/**
 * A [TimeoutScheduler] hands a given token to the launcher once a fixed delay has passed.
 * The pending call can be cancelled before it runs.
 *
 * @param runnableScheduler the underlying runnable scheduler backing the `schedule` and `cancel` operations.
 * @param launcher the launcher that is called for a token once its delay has passed.
 * @param timeoutMs delay before the launcher is called for a token.
 */
class TimeoutScheduler @JvmOverloads constructor(
  private val runnableScheduler: RunnableScheduler,
  private val launcher: WorkLauncher,
  private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
  private val lock = Any()

  /**
   * Pending runnables by token.
   * The map is an ordered map where values can be inserted or removed from in `O(1)` and
   * the order of the keys is the insertion order.
   */
  private val pendingRunnables = LinkedHashMap<StartStopToken, Runnable>()

  /**
   * Schedules the launcher call for the given token after [timeoutMs] duration.
   * Scheduling the same token again replaces the runnable tracked for it.
   */
  fun schedule(token: StartStopToken) {
    // Each call builds a new Runnable; cancel needs this exact instance to withdraw it from the
    // runnable scheduler.
    val runnable = Runnable { launcher.stopWork(token, 3) }
    synchronized(lock) {
      pendingRunnables[token] = runnable
    }
    // Posted outside the lock. Scheduling a token twice drops the earlier runnable from the map,
    // so cancel can no longer reach it.
    runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
  }

  /**
   * Cancels a deferred execution of a token. This has no effect if nothing is pending for the token.
   */
  fun cancel(token: StartStopToken) {
    synchronized(lock) {
      pendingRunnables.remove(token)
    }?.let { runnableScheduler.cancel(it) }
  }
}
