/*
 * Turns data tracking and the whole SDK on or off for one SdkInstance, storing each change through
 * the repository from CrashRepositoryProvider and then telling ChangeType, session and
 * tracking-preference handlers. The enable and disable methods read the stored state before
 * writing, so tracking notices fire only on a real change and a repeated SDK toggle returns early.
 * Some writes and session work are queued on sdkInstance.taskHandler, so they may not have run
 * when a call returns. The enable and disable methods catch every Throwable and only log it.
 */
package compliance

import analytics.ChangeType
import android.content.Context
import attributes.DeviceAttributeUtils
import app.config.model.TrackingConfig
import feature.AssortmentsEffect
import model.ComplianceType
import app.model3.SdkInstance
import app.model3.SdkStatus
import core.session.SessionHandler
import app.partner.ToggleState

internal class ComplianceHelper(private val sdkInstance: SdkInstance) {
    private val tag = "Core_ComplianceHelper"


    internal fun disableDataTracking(context: Context) {
        try {
            sdkInstance.logger.log { "$tag disableDataTracking() : " }
            val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)
            // Read before the write below, so the notice at the end fires only when the stored
            // value goes from false to true; a repeat call stores again but notifies nobody.
            val currentTrackingOptOut = repository.dataTrackingOptOut().state

            // This write is skipped when storage is disabled, but the config and compliance steps
            // still run.
            updateDataTrackingOptOut(context, true)
            updateInstanceConfig(context)
            // With GDPR, the queued compliance task leaves the session running, because
            // onSdkDisabled is only called for other types.
            updateComplianceType(context, ComplianceType.GDPR)

            if (!currentTrackingOptOut) {
                notifyDataTrackingChange(context, sdkInstance)
                ChangeType.onDataTrackingChanged(sdkInstance, false)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag disableDataTracking() : " }
        }
    }

    internal fun disableSdk(context: Context, isAsyncOperation: Boolean) {
        try {
            sdkInstance.logger
                .log { "$tag disableSdk(): isAsyncOperation: $isAsyncOperation" }
            // Makes a repeated disable a no-op: no status write, no DISABLED event and no
            // compliance change.
            if (!CrashRepositoryProvider.getRepository(context, sdkInstance).sdkConfig().isSdkEnabled) {
                sdkInstance.logger.log { "$tag disableSdk(): SDK Already Disabled" }
                return
            }

            updateFeatureStatus(context, SdkStatus(false), isAsyncOperation)
            ChangeType.onSdkStateChanged(sdkInstance, ToggleState.DISABLED)

            // OTHER makes the queued compliance task call onSdkDisabled on the session handler.
            updateComplianceType(context, ComplianceType.OTHER)
        } catch (e: Throwable) {
            sdkInstance.logger
                .log(1, e) { "$tag disableSdk() : " }
        }
    }

    internal fun enableDataTracking(context: Context) {
        try {
            sdkInstance.logger.log { "$tag enableDataTracking() : " }
            val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)
            val currentTrackingOptOut = repository.dataTrackingOptOut().state

            updateDataTrackingOptOut(context, false)

            // Mirror of the disable check: stored true, so after storing false the change is
            // reported with true.
            if (currentTrackingOptOut) {
                notifyDataTrackingChange(context, sdkInstance)
                ChangeType.onDataTrackingChanged(sdkInstance, true)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag enableDataTracking() : " }
        }
    }

    internal fun enableSdk(context: Context, isAsyncOperation: Boolean) {
        try {
            sdkInstance.logger
                .log { "$tag enableSdk(): isAsyncOperation: $isAsyncOperation" }
            if (CrashRepositoryProvider.getRepository(context, sdkInstance).sdkConfig().isSdkEnabled) {
                sdkInstance.logger.log { "$tag enableSdk(): SDK Already Enabled" }
                return
            }

            // Passed down so the session restarts only after the enabled status is stored, on the
            // task handler when the call is async.
            val onComplete = { SessionHandler.getInstance(context, sdkInstance).onSdkEnabled() }
            updateFeatureStatus(context, SdkStatus(true), isAsyncOperation, onComplete)
            // Sent at once, so with isAsyncOperation true listeners can hear ENABLED before the
            // status is stored.
            ChangeType.onSdkStateChanged(sdkInstance, ToggleState.ENABLED)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag enableSdk() : " }
        }
    }

    /**
     * Has no try/catch; a failure here propagates, and from disableDataTracking it is caught and
     * logged there.
     */
    internal fun updateInstanceConfig(context: Context) {
        sdkInstance.logger.log { "$tag updateInstanceConfig() : " }
        DeviceAttributeUtils.startupRoutine(context, sdkInstance)
        // Builds a new TrackingConfig that keeps the opt-out and Android ID settings but sets the
        // second argument to false.
        sdkInstance.initConfig.update(
            TrackingConfig(
                sdkInstance.initConfig.trackingConfig.dataTrackingOptOut,
                false,
                sdkInstance.initConfig.trackingConfig.androidIdTrackingConfig
            )
        )
        // Queued, so the stored tracking preference becomes false after the startup routine above
        // has run.
        syncDataTrackingStatus(context)
    }

    internal fun updateSdkState(context: Context, sdkState: ToggleState) {
        sdkInstance.logger.log { "$tag updateSdkState(): $sdkState" }
        when (sdkState) {
            // updateSdkState always takes the synchronous path, so status and session changes are
            // done before it returns.
            ToggleState.ENABLED -> enableSdk(context, false)
            ToggleState.DISABLED -> disableSdk(context, false)
        }
    }

    internal fun updateComplianceType(context: Context, complianceType: ComplianceType) {
        // The whole body runs later on the task handler; errors are logged there and never reach
        // the caller.
        sdkInstance.taskHandler.submit {
            try {
                sdkInstance.logger.log { "$tag clearData() : " }
                val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)
                repository.updateComplianceType(complianceType)
                if (complianceType != ComplianceType.GDPR) {
                    SessionHandler.getInstance(context, sdkInstance).onSdkDisabled()
                }
                DeviceAttributeUtils.clearDeviceAttributeCacheIfPresent(context, sdkInstance)
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag clearData() : " }
            }
        }
    }

    /**
     * This parameter shadows the field of the same name; both callers pass the field itself.
     */
    private fun notifyDataTrackingChange(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "$tag notifyDataTrackingPreferenceChange() : "
        }
        CrashRepositoryProvider.getCoreController(sdkInstance).getTrackingPreferenceHandler()
            .onTrackingPreferenceChanged(context)
    }

    internal fun syncDataTrackingStatus(context: Context) {
        sdkInstance.taskHandler.submit {
            // return@submit ends only the queued task, so nothing is stored when storage is
            // disabled.
            if (!CoreUtils.isStorageEnabled(context, sdkInstance)) return@submit

            CrashRepositoryProvider.getRepository(context, sdkInstance).storeTrackingPreference(false)
        }
    }

    private fun updateFeatureStatus(
        context: Context,
        sdkStatus: SdkStatus,
        isAsyncOperation: Boolean,
        onComplete: () -> Unit = {}
    ) {
        sdkInstance.logger
            .log { "$tag updateFeatureStatus(): $sdkStatus, $isAsyncOperation" }
        // The asynchronous path re-runs this synchronously on the task handler with onComplete.
        if (isAsyncOperation) sdkInstance.taskHandler.submit { updateFeatureStatus(context, sdkStatus, false, onComplete) }
        else {
            CrashRepositoryProvider.getRepository(context, sdkInstance).storeSdkStatus(sdkStatus)
            AssortmentsEffect.getInstance(sdkInstance).onSdkStatusChanged(sdkStatus)
            // Called last so it sees the stored status; on the async path it runs on the task
            // handler after the status is stored.
            onComplete()
        }
    }

    private fun updateDataTrackingOptOut(context: Context, isDataTrackingOptedOut: Boolean) {
        // Returns without any log when storage is disabled, so the stored opt-out keeps its old
        // value.
        if (!CoreUtils.isStorageEnabled(context, sdkInstance)) return

        CrashRepositoryProvider.getRepository(context, sdkInstance).storeDataTrackingOptOut(isDataTrackingOptedOut)
    }
}
