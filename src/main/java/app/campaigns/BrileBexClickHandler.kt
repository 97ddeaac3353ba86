/*
 * Captures campaign click data carried in a launch URI's query parameter, stores it through the
 * repository and uploads stored clicks to the server in batches. handleIntent queues processIntent
 * on the SDK's data handler. processIntent saves a new click and calls syncBrileBexClicks, which
 * queues syncClicksSynchronously. A failed upload records the error code on the click and sets up
 * a delayed retry on a lazily created scheduled executor; onAppBackground shuts that executor down
 * before starting its own sync. Handlers are cached one per instance id, and only the default
 * instance does any work.
 */
package app.campaigns

import android.content.Context
import android.net.Uri
import app.model3.SdkInstance
import campaigns2.CampaignsCoreRepository
import debug.DebugMode
import executor.ExecutorPoolFactory
import executor.ExecutorPoolType
import executor.JobTask
import executor.ThreadFactoryProvider
import intent.IntentMetaData
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import json.anyToElement
import kotlinx.serialization.json.buildJsonArray
import network.ApiError
import network.ApiResponse
import storage.StorageFactory
import brilebex.CampaignInfo
import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData
import utils.AppStateUtils
import utils.Clock

/**
 * This class will handle the click data received from universal link.
 *
 * How this feature works-
 * 1. Android reads the intent data.
 * 2. If the data received in intent is for campaigns, click data from right campaign-info key
 * will be extracted of and universal link click data is stored.
 * 2. This sync process is scheduled after a click is stored and every time the app moves to
 * background.
 * 3. If there is some error in the sync of the data, an automatic retry is scheduled within next
 * 3 minutes to 5 minutes.
 * 4. On an successful sync of data, the data is deleted.
 */
internal class BrileBexClickHandler private constructor(private val sdkInstance: SdkInstance) {
  private val tag = "CAMPAIGNS_CORE_1.3.1_BrileBexClickHandler"

  /**
   * Created on demand by scheduleRetry and shut down by onAppBackground, so it may be null or shut
   * down whenever a retry is requested.
   */
  private var scheduler: ScheduledExecutorService? = null

  /**
   * Handles links on which user has clicked to open the app
   */
  fun handleIntent(context: Context, intentMetaData: IntentMetaData) {
    try {
      // Universal link clicks are tracked only on the default instance; other instances return
      // without queuing any job.
      if (!sdkInstance.meta.isDefaultInstance) {
        sdkInstance.logger.log { "$tag handleIntent(): universal link can be used only with the default instance" }
        return
      }
      // Processing is handed to the data handler as a tagged job instead of running inline here.
      sdkInstance.dataHandler.execute(JobTask(CLICK_TRACK_PROCESS_JOB_TAG, false) {
        processIntent(context, intentMetaData)
      })
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag handleIntent(): " }
    }
  }

  /**
   * Automatically syncs any pending data when app goes to background.
   */
  fun onAppBackground(context: Context) {
    try {
      sdkInstance.logger.log { "$tag onAppBackground(): " }
      // Shutting the scheduler stops it from taking new retry tasks; scheduleRetry replaces a
      // shut-down scheduler with a new one before scheduling again.
      scheduler?.shutdown()

      syncBrileBexClicks(context)
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag onAppBackground(): " }
    }
  }

  private fun processIntent(context: Context, intentMetaData: IntentMetaData) {
    try {
      sdkInstance.logger.log { "$tag processIntent():" }
      // Checked before parsing, so no click is stored while data tracking is disabled.
      if (CampaignsCoreRepository.getInstance(sdkInstance, context).isDataTrackingDisabled()) {
        sdkInstance.logger.log { "$tag processIntent(): data tracking disabled" }
        return
      }
      // A URI without a non-blank moeq value ends processing here, so nothing is stored or synced.
      val brileBexClickMeta = extractMoeqParam(intentMetaData.intentUri) ?: run {
        sdkInstance.logger.log { "$tag processIntent(): required param not available" }
        return
      }
      sdkInstance.logger.log { "$tag processIntent(): extracted params $brileBexClickMeta" }

      // New clicks start with a null debugMeta, which handleSyncFailure reads as zero retries; the
      // timestamp is taken when processing runs.
      val brileBexClickData = BrileBexClickMeta(
        campaignInfo = brileBexClickMeta,
        clickTimestamp = Clock.currentMillis(),
        debugMeta = null,
        metaData = BrileBexClickMetaData(
          appState = AppStateUtils.getAppState()
        )
      )
      CampaignsCoreRepository.getInstance(sdkInstance, context)
        .addBrileBexClick(brileBexClickData)

      // Syncing right after storing uploads the new click together with any earlier pending ones.
      syncBrileBexClicks(context)
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag processIntent(): " }
    }
  }

  /**
   * syncs pending click data to the server
   */
  fun syncBrileBexClicks(context: Context) {
    try {
      sdkInstance.logger.log { "$tag syncBrileBexClickData(): " }
      if (!sdkInstance.meta.isDefaultInstance) {
        sdkInstance.logger.log { "$tag syncBrileBexClickData(): universal link can be used only with the default instance" }
        return
      }
      // Scheduled retries also arrive here, so every upload pass runs as a job on the data
      // handler.
      sdkInstance.dataHandler.submit(JobTask(CLICK_TRACK_SYNC_JOB_TAG, true) {
        syncClicksSynchronously(context)
      })
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag syncBrileBexClickData(): " }
    }
  }

  private fun syncClicksSynchronously(context: Context) {
    try {
      sdkInstance.logger.log { "$tag syncBrileBexClicksSynchronously(): syncing pending click data " }
      val repository = CampaignsCoreRepository.getInstance(sdkInstance, context)
      val sdkStorageDataProvider = StorageFactory.getDataProvider(context)

      // Clicks are read in pages of at most clickDataSyncLimit (100), and the loop fetches again
      // after each page until the repository returns none.
      var clicks = repository.getBrileBexClicks(clickDataSyncLimit)

      var dataRemains = clicks.isNotEmpty()
      while (dataRemains) {
        clicks.forEach { linkClickData ->
          sdkInstance.logger.log { "$tag syncBrileBexClicksSynchronously(): ${linkClickData.campaignInfo} syncing" }
          val apiResult = repository.syncBrileBexClick(
            linkClickData = linkClickData,
            dataProvider = sdkStorageDataProvider
          )
          when (apiResult) {
            is ApiResponse -> {
              sdkInstance.logger.log { "$tag syncBrileBexClicksSynchronously(): ${linkClickData.campaignInfo} synced" }
              // Deleting each synced click lets the next fetch move on, so the while loop ends
              // once every stored click has been uploaded.
              repository.deleteBrileBexClick(linkClickData.id)
            }
            is ApiError -> {
              handleSyncFailure(context, linkClickData, apiResult.errorCode)
              sdkInstance.logger.log(2) { "$tag syncBrileBexClicksSynchronously(): ${linkClickData.campaignInfo} syncing failed,  skipping remaining click data" }
              // The first failure stops the whole pass, so the rest of this page and all later
              // pages stay stored until the next sync.
              return
            }
          }
        }
        clicks = repository.getBrileBexClicks(clickDataSyncLimit)
        dataRemains = clicks.isNotEmpty()
      }
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag syncBrileBexClicksSynchronously(): " }
    }
  }

  private fun handleSyncFailure(
    context: Context,
    clickMeta: BrileBexClickMeta,
    failureCode: Int
  ) {
    sdkInstance.logger.log { "$tag onSyncFailure(): $clickMeta failed with error code $failureCode" }
    val repository = CampaignsCoreRepository.getInstance(sdkInstance, context)
    // A click whose stored retry count has reached maxRetryCount (1000) is deleted instead of
    // retried, and a null debugMeta counts as zero. Example: a count of 999 is raised to 1000 and
    // retried once more, and the next failure drops it.
    if ((clickMeta.debugMeta?.retryCount ?: 0) >= maxRetryCount) {
      sdkInstance.logger.log { "$tag onSyncFailure(): dropping ${clickMeta.campaignInfo}" }
      repository.deleteBrileBexClick(clickMeta.id)
      return
    }
    val debugMeta = appendFailureCode(clickMeta.debugMeta, failureCode)
    sdkInstance.logger.log { "$tag onSyncFailure(): updated debug meta $debugMeta" }
    // The copy keeps the click's id and other fields and changes only debugMeta. It is written
    // back before a retry is scheduled.
    repository.updateBrileBexClick(clickMeta.copy(debugMeta = debugMeta))
    scheduleRetry(context)
  }

  /**
   * Updates the properties of [BrileBexClickDebugMetaData] with the failure code
   * and the current retry count.
   * Failure code is appended to the list of failure codes only if it is not already present.
   * In case of 5 elements already present, first element is removed from the list.
   *
   */
  fun appendFailureCode(
    debugMeta: BrileBexClickDebugMetaData?,
    failureCode: Int
  ): BrileBexClickDebugMetaData {
    sdkInstance.logger.log { "$tag getUpdatedDebugMeta(): $debugMeta" }
    // Works on a mutable copy of the stored reasons, so the passed debugMeta is left unchanged.
    var retryCount = debugMeta?.retryCount ?: 0
    val retryReason = debugMeta?.retryReason?.toMutableList() ?: arrayListOf()
    // Trimming happens before the duplicate check, so a five-element list always loses its oldest
    // code. Example: [400, 401, 402, 403, 404] plus 500 gives [401, 402, 403, 404, 500], while
    // plus 401 gives [401, 402, 403, 404].
    if (retryReason.size == 5) {
      retryReason.removeAt(0)
    }
    if (!retryReason.contains(failureCode.anyToElement())) {
      retryReason.add(failureCode.anyToElement())
    }
    // The count rises on every failure, even when the code was already recorded; handleSyncFailure
    // compares it with maxRetryCount.
    retryCount++
    return BrileBexClickDebugMetaData(
      retryCount = retryCount,
      retryReason = buildJsonArray { retryReason.forEach { add(it) } }
    )
  }

  /**
   * Schedules an automatic retry in next 3 to 5 minutes.
   */
  fun scheduleRetry(context: Context) {
    try {
      sdkInstance.logger.log { "$tag scheduleRetry(): " }
      if (!sdkInstance.meta.isDefaultInstance) {
        sdkInstance.logger.log { "$tag scheduleRetry(): universal link can be used only with the default instance" }
        return
      }
      // No retry is scheduled while the app is reported in background, so stored clicks wait for a
      // later sync call.
      if (DebugMode.isInBackground()) {
        sdkInstance.logger.log { "$tag scheduleRetry(): scheduling retry not required in background" }
        return
      }
      // A new scheduled pool is built when none exists or after onAppBackground has shut the
      // previous one down, because a shut-down executor rejects new tasks.
      if (scheduler == null || (scheduler != null && scheduler!!.isShutdown)) {
        scheduler = ExecutorPoolFactory.getExecutorPool(
          type = ExecutorPoolType.SCHEDULED_POOL,
          threadFactory = ThreadFactoryProvider.newThreadFactory(
            SCHEDULED_THREAD_NAME,
            sdkInstance
          )
        ) as ScheduledExecutorService
      }
      // The range is inclusive, so the delay is a whole number of seconds from 180 to 300. For
      // example, 240 seconds is four minutes.
      val delayInSec = (180L..300L).random()

      sdkInstance.logger.log { "$tag scheduleRetry(): scheduling retry sync after $delayInSec seconds" }
      // The retry only calls syncBrileBexClicks, so the upload itself is submitted to the data
      // handler again instead of running inside the scheduled task.
      scheduler?.schedule({ syncBrileBexClicks(context) }, delayInSec, TimeUnit.SECONDS)
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag scheduleRetry(): " }
    }
  }

  fun extractMoeqParam(uri: Uri?): CampaignInfo? {
    sdkInstance.logger.log { "$tag getBrileBexParams(): " }
    // A missing URI, a missing parameter and a blank value all give null. Example: a query of
    // moeq=abc yields CampaignInfo("abc"), while a moeq value of only spaces yields null.
    val brileBexParam = uri?.getQueryParameter(EXTRA_MOEQ)?.takeIf { it.isBlank().not() }
    if (brileBexParam == null) {
      sdkInstance.logger.log { "$tag getBrileBexParams(): required param not available returning null" }
      return null
    }
    sdkInstance.logger.log { "$tag getBrileBexParams(): param available, campaignInfo = $brileBexParam" }
    return CampaignInfo(brileBexParam)
  }

  companion object {
    private const val EXTRA_MOEQ = "moeq"

    private const val CLICK_TRACK_PROCESS_JOB_TAG =
      "TAG_CAMPAIGNS_CORE_CLICK_TRACK_PROCESS_JOB_ID"
    private const val CLICK_TRACK_SYNC_JOB_TAG = "TAG_CAMPAIGNS_CORE_CLICK_TRACK_SYNC"
    /**
     * Retry counts at or above this value make handleSyncFailure delete the click.
     */
    private const val maxRetryCount = 1000

    /**
     * Maximum number of clicks fetched per page in syncClicksSynchronously.
     */
    private const val clickDataSyncLimit = 100

    private const val SCHEDULED_THREAD_NAME = "CampaignsCore-BrileBexClickRetrySync"

    // one per instance
    private val instances = mutableMapOf<String, BrileBexClickHandler>()

    fun getInstance(sdkInstance: SdkInstance): BrileBexClickHandler {
      // The unsynchronized read serves the common case. The re-check under the lock makes sure
      // only one handler is created per instance id, even when two threads miss at the same time.
      return instances[sdkInstance.meta.instanceId] ?: synchronized(instances) {
        instances[sdkInstance.meta.instanceId] ?: BrileBexClickHandler(sdkInstance).also {
          instances[sdkInstance.meta.instanceId] = it
        }
      }
    }
  }
}
