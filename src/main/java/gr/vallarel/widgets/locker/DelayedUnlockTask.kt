/*
 * Runs on a timer and has the coordinator's client connect with unlock data.
 */
package gr.vallarel.widgets.locker

import java.util.TimerTask

class DelayedUnlockTask(
    private val coordinator: SydatixLockerCoordinator
) : TimerTask() {
    override fun run() {
        // Read at run time, not construction; null unlock data passes null.
        coordinator.sydatixClient.connect(coordinator.unlockData?.c())
    }
}
