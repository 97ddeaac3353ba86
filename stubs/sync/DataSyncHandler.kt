// Stand-in for the MoEngage SDK's data sync (batches sent to the engagement service), which no
// registry serves: DataSyncWorker's calls only. Nothing is sent, so a sync always succeeds and no
// retry or background sync is scheduled.
package sync

import android.content.Context
import app.batch.ReportSyncTriggerPoint

internal object DataSyncHandler {
    fun syncData(context: Context, syncType: String, triggerPoint: ReportSyncTriggerPoint): Boolean = true

    fun scheduleRetry(context: Context, attemptCount: Int) {
    }

    fun scheduleBackgroundSync(context: Context, syncType: String) {
    }
}
