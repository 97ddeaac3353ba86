/*
 * Creates WorkManager workers by class name and injects their dependencies before handing them
 * back. createWorker looks up the WorkerInjector entry point from the context and matches the
 * requested name against five known workers. It builds the match with the given context and
 * parameters, then passes it to that worker's inject method.
 */
package futures

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di2.WorkerInjector
import app.entrypoint.EntryPoints
import gr.vallarel.ui.account.AccountUpdateWorker
import gr.vallarel.utils.badgemanagement.BadgeUpdateWorker
import gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsWorker
import gr.vallarel.widgets.locker.LockerReportWorker

class AppWorkerFactory : WorkerFactory() {

    override fun createWorker(
        ctx: Context,
        workerClassName: String,
        params: WorkerParameters
    ): ListenableWorker? {
        // The entry point is fetched on every call, even for names that end in null.
        val entryPoint = EntryPoints.getEntryPoint(ctx, WorkerInjector::class.java)
        // Returning null for an unknown name lets WorkManager fall back to its default way of
        // creating the worker.
        return when (workerClassName) {
            // WorkManager stores the worker class name with each request, so work recorded under
            // the ProfileUpdateWorker name is also built as AccountUpdateWorker.
            AccountUpdateWorker::class.java.name,
            "gr.vallarel.ui.userprofile.ProfileUpdateWorker" -> {
                AccountUpdateWorker(
                    ctx,
                    params
                ).apply(entryPoint::injectAccountUpdateWorker)
            }
            BadgeUpdateWorker::class.java.name -> {
                BadgeUpdateWorker(
                    ctx,
                    params
                ).apply {entryPoint.injectBadgeUpdateWorker(this)}
            }
            gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker::class.java.name -> {
                gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker(
                    ctx,
                    params
                ).apply {entryPoint.injectDeviceRegistrationWorker(this)}
            }
            LockerReportWorker::class.java.name -> {
                LockerReportWorker(
                    ctx,
                    params
                ).apply {entryPoint.injectLockerReportWorker(this)}
            }
            InteractionEventsWorker::class.java.name -> {
                InteractionEventsWorker(
                    ctx,
                    params
                ).apply {entryPoint.injectInteractionEventsWorker(this)}
            }
            else -> null
        }
    }
}
