/*
 * Reacts to SDK-wide lifecycle signals for the campaigns module by implementing three listener
 * interfaces. Each onXxx callback logs the change, then either handles it at once on the caller's
 * thread or, when the change is flagged isImmediate, hands the matching handle method to the
 * instance's dataHandler. The handlers act on only a few states: going to the background or
 * foreground drives BrileBexClickHandler, while SDK disable, tracking opt-out or user
 * unregistration reset the CampaignsCoreRepository for this SdkInstance. Other states are logged
 * and ignored.
 */
package app.campaigns4

import android.content.Context
import app.campaigns.BrileBexClickHandler
import app.model3.SdkInstance
import appstate.AppState
import appstate.AppStateChange
import appstate.AppStateListener
import campaigns2.CampaignsCoreRepository
import execution.ExecutionMode
import execution.ExecutionSpec
import sdkstate.SdkTrackingListener
import sdkstate.SdkTrackingState
import sdkstate.SdkTrackingStateChange
import sdkstate.UserState
import sdkstate.UserStateChange
import sdkstate.UserStateListener
import task.JobTask

/**
 * The context is used only to take its application context and to look up the repository;
 * sdkInstance supplies the logger and the dataHandler used for scheduling.
 */
internal class CampaignsCoreStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateListener, SdkTrackingListener, UserStateListener {

    /**
     * Prefix placed in front of every log message this class builds.
     */
    private val logTag = "CAMPAIGNS_CORE_1.3.1_CampaignsCoreStateObserver"

    override fun onAppStateChange(data: AppStateChange) {
        sdkInstance.logger.log { appStateMessage(data) }
        // Mode and spec are fixed here, so a flagged change always takes the SUBMIT_RUNNABLE
        // branch below and spec is not read.
        val mode = ExecutionMode.SUBMIT_RUNNABLE
        val spec: ExecutionSpec = ExecutionSpec.Default()
        // Unflagged changes are handled on the calling thread, flagged ones go through the task handler.
        if (!data.isImmediate) {
            handleAppStateChange(data)
            return
        }
        // Job branches wrap the handler in a JobTask built from the spec's tag and isSynchronous
        // flag; submit versus execute picks which dataHandler entry point runs it.
        when (mode) {
            ExecutionMode.SUBMIT_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleAppStateChange(data) })
                sdkInstance.dataHandler.submit(job)
            }

            ExecutionMode.SUBMIT_RUNNABLE -> {
                sdkInstance.dataHandler.submitRunnable(Runnable { handleAppStateChange(data) })
            }

            ExecutionMode.EXECUTE_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleAppStateChange(data) })
                sdkInstance.dataHandler.execute(job)
            }

            ExecutionMode.EXECUTE_RUNNABLE -> {
                sdkInstance.dataHandler.executeRunnable(Runnable { handleAppStateChange(data) })
            }
        }
    }

    override fun onSdkTrackingStateChange(data: SdkTrackingStateChange) {
        // The log line for this event carries no data; the state is logged later by
        // handleSdkTrackingStateChange.
        sdkInstance.logger.log { sdkTrackingChangeMessage() }
        // As in onAppStateChange, the fixed mode sends flagged changes to
        // dataHandler.submitRunnable.
        val mode = ExecutionMode.SUBMIT_RUNNABLE
        val spec: ExecutionSpec = ExecutionSpec.Default()
        // Unflagged changes are handled on the calling thread, flagged ones go through the task handler.
        if (!data.isImmediate) {
            handleSdkTrackingStateChange(data)
            return
        }
        when (mode) {
            ExecutionMode.SUBMIT_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleSdkTrackingStateChange(data) })
                sdkInstance.dataHandler.submit(job)
            }

            ExecutionMode.SUBMIT_RUNNABLE -> {
                sdkInstance.dataHandler.submitRunnable(Runnable { handleSdkTrackingStateChange(data) })
            }

            ExecutionMode.EXECUTE_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleSdkTrackingStateChange(data) })
                sdkInstance.dataHandler.execute(job)
            }

            ExecutionMode.EXECUTE_RUNNABLE -> {
                sdkInstance.dataHandler.executeRunnable(Runnable { handleSdkTrackingStateChange(data) })
            }
        }
    }

    override fun onUserStateChange(data: UserStateChange) {
        sdkInstance.logger.log { userChangeMessage(data) }
        // The user-state path uses the same fixed SUBMIT_RUNNABLE routing as the other two
        // listeners.
        val mode = ExecutionMode.SUBMIT_RUNNABLE
        val spec: ExecutionSpec = ExecutionSpec.Default()
        // Unflagged changes are handled on the calling thread, flagged ones go through the task handler.
        if (!data.isImmediate) {
            handleUserStateChange(data)
            return
        }
        when (mode) {
            ExecutionMode.SUBMIT_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleUserStateChange(data) })
                sdkInstance.dataHandler.submit(job)
            }

            ExecutionMode.SUBMIT_RUNNABLE -> {
                sdkInstance.dataHandler.submitRunnable(Runnable { handleUserStateChange(data) })
            }

            ExecutionMode.EXECUTE_JOB -> {
                val jobSpec = spec as ExecutionSpec.Job
                val job = JobTask(jobSpec.tag, jobSpec.isSynchronous, Runnable { handleUserStateChange(data) })
                sdkInstance.dataHandler.execute(job)
            }

            ExecutionMode.EXECUTE_RUNNABLE -> {
                sdkInstance.dataHandler.executeRunnable(Runnable { handleUserStateChange(data) })
            }
        }
    }

    /**
     * Runs either directly or from the dataHandler; going to the background calls onAppBackground
     * and coming to the foreground calls syncBrileBexClicks, both given the application context.
     */
    private fun handleAppStateChange(data: AppStateChange) {
        sdkInstance.logger.log { appStateChangeMessage(data) }
        when (data.state) {
            AppState.ON_BACKGROUND -> {
                BrileBexClickHandler.forInstance(sdkInstance)
                    .onAppBackground(context.applicationContext)
            }

            AppState.ON_FOREGROUND -> {
                BrileBexClickHandler.forInstance(sdkInstance)
                    .syncBrileBexClicks(context.applicationContext)
            }
        }
    }

    /**
     * Only SDK_DISABLED and DATA_TRACKING_OPTED_OUT clear campaign state, by resetting the
     * repository obtained for this sdkInstance and context; every other tracking state is a no-op
     * after logging.
     */
    private fun handleSdkTrackingStateChange(data: SdkTrackingStateChange) {
        sdkInstance.logger.log { sdkTrackingStateMessage(data) }
        when (data.state) {
            SdkTrackingState.SDK_DISABLED, SdkTrackingState.DATA_TRACKING_OPTED_OUT -> {
                CampaignsCoreRepository.getInstance(sdkInstance, context).reset()
            }

            else -> {}
        }
    }

    /**
     * Only USER_UN_REGISTERED resets the campaigns repository; other user states are logged and
     * ignored.
     */
    private fun handleUserStateChange(data: UserStateChange) {
        sdkInstance.logger.log { userStateMessage(data) }
        when (data.state) {
            UserState.USER_UN_REGISTERED -> {
                CampaignsCoreRepository.getInstance(sdkInstance, context).reset()
            }

            else -> {}
        }
    }

    private fun userStateMessage(data: UserStateChange) = "$logTag handleUserStateChange() : $data"

    private fun appStateChangeMessage(data: AppStateChange) =
        "$logTag handleAppStateChange() : $data"

    /**
     * Unlike the other messages, this one logs only the state, not the whole change object.
     */
    private fun sdkTrackingStateMessage(data: SdkTrackingStateChange) =
        "$logTag " + "handleSdkTrackingStateChange()" + " : ${data.state}"

    private fun appStateMessage(data: AppStateChange) = "$logTag onStateChange() : $data"

    private fun sdkTrackingChangeMessage() = "$logTag onStateChange() : "

    private fun userChangeMessage(data: UserStateChange) = "$logTag onStateChange() : $data"
}
