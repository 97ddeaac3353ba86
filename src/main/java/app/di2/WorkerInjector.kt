/*
 * Lets five WorkManager workers, which are constructed outside Dagger, receive their injected
 * members by passing themselves to the matching method.
 */
package app.di2

import gr.vallarel.ui.account.AccountUpdateWorker
import gr.vallarel.utils.badgemanagement.BadgeUpdateWorker
import gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsWorker
import gr.vallarel.widgets.locker.LockerReportWorker

interface WorkerInjector {
    /**
     * Each method fills the worker's injected fields, so it must run before the worker reads any
     * of them.
     */
    fun injectAccountUpdateWorker(worker: AccountUpdateWorker)
    fun injectDeviceRegistrationWorker(worker: DeviceRegistrationWorker)
    fun injectBadgeUpdateWorker(worker: BadgeUpdateWorker)
    fun injectInteractionEventsWorker(worker:InteractionEventsWorker)
    fun injectLockerReportWorker(worker:LockerReportWorker)
}
