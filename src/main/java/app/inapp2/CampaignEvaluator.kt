/*
 * Decides which in-app campaigns may be shown on the current screen and records why the others are
 * rejected. Two entry points, filterEligibleCampaigns and getFirstEligibleCampaign, share the same
 * steps. Each one first drops campaigns that already have a scheduled delay, then caches the rest
 * in the campaign repository. It stops early if no activity name is available, and otherwise runs
 * checkCampaignEligibility on each campaign. Every non-success result is written back to the
 * repository through updateStatus, so the stored status reflects the latest evaluation. The two
 * small screen helpers can also be called on their own.
 */
package app.inapp2

import android.content.Context
import campaign.InAppCampaign
import com.moengage.inapp.internal.BuyBoxUiItem
import java.util.Collections
import app.model3.SdkInstance
import state.AssortmentsEffect
import types.CampaignType
import types.Load
import utils.AppStateUtils
import utils.Clock

/**
 * Keeps only the SDK instance; the logger, init config, data store and repositories are all
 * reached through it, so one evaluator works for one instance.
 */
class CampaignEvaluator(private val sdkInstance: SdkInstance) {

    private val logTag = "InApp_9.6.1_Evaluator"

    /**
     *
     * This method checks if the current activity is blocked for in-app campaign display.
     *
     * @param activityName The name of the current activity
     * @param blockedActivityList The list of blocked activities
     *
     * @return isActivityAllowed, true if activity is allowed for in-app display and false otherwise.
     *
     */
    fun isActivityAllowed(activityName: String, blockedActivityList: Set<String>): Boolean {
        // The check is exact, case-sensitive string equality against the set, so an empty set
        // allows every activity.
        if (blockedActivityList.contains(activityName)) {
            sdkInstance.logger.log(3) { "$logTag canShowInAppOnActivity() : InApp blocked on screen: $activityName" }
            return false
        }
        return true
    }

    /**
     *
     * This method checks if there is no last screen data or it matches the current screen and orientation.
     *
     * @param lastScreenData The last screen data
     * @param currentScreenName The current screen name
     * @param currentOrientation The current orientation
     *
     * @return true if there is no last screen data or it matches, false otherwise.
     *
     */
    fun isLastScreenMatching(lastScreenData: LastScreenData?, currentScreenName: String?, currentOrientation: Int): Boolean {
        // With no recorded screen there is nothing to compare against, so any current screen
        // counts as a match.
        if (lastScreenData == null) {
            return true
        }

        // A record holding a null screen name together with orientation -1 is treated the same as
        // no record at all.
        if (lastScreenData.screenName == null && lastScreenData.orientation == -1) {
            return true
        }

        // Both fields must be equal. For example, stored ("Home", 1) against current ("Home", 2)
        // gives false. A null current name matches only a null stored name whose orientation is
        // not -1.
        return lastScreenData.screenName == currentScreenName &&
            lastScreenData.orientation == currentOrientation
    }

    /**
     * Removes every campaign whose id is a key in the data store's scheduled-delay map, because
     * those campaigns are already waiting to be shown. The data store is looked up again for each
     * campaign, and input order is kept.
     */
    private fun excludeScheduledCampaigns(campaignList: List<InAppCampaign>): List<InAppCampaign> {
        return campaignList.filter { campaign ->
            InAppRepositoryProvider.dataStore(sdkInstance)
                .scheduledDelayCampaigns.contains(campaign.campaignMeta.campaignId).not()
        }
    }

    /**
     * Evaluates every remaining campaign rather than stopping at the first success. It returns all
     * SUCCESS campaigns in input order and stores the failure status of the rest. The result is
     * empty when the activity name is null.
     */
    fun filterEligibleCampaigns(
        campaignList: List<InAppCampaign>,
        globalState: AssortmentsEffect,
        appContext: Set<String>?,
        context: Context
    ): List<InAppCampaign> {
        sdkInstance.logger.log {
            "$logTag getAllEligibleCampaignsFromList(): " +
                "Exclude already scheduled delay in-app campaigns" +
                " with campaignIds=${InAppRepositoryProvider.dataStore(sdkInstance).scheduledDelayCampaigns.keys}"
        }

        val filteredCampaignList = excludeScheduledCampaigns(campaignList)

        val repository = InAppRepositoryProvider.campaignRepository(sdkInstance)
        // Caching happens before the activity-name check, so the repository is updated even when
        // evaluation is abandoned below.
        repository.cacheCampaigns(filteredCampaignList)

        val currentActivityName = BuyBoxUiItem.currentActivityName()
        // Without an activity name none of the screen checks can run. Every filtered campaign is
        // passed to cleanup instead, and no status is recorded for any of them.
        if (currentActivityName == null) {
            sdkInstance.logger.log(1) {
                "$logTag getAllEligibleCampaignsFromList() : Activity name is null cannot process campaigns"
            }
            CampaignCleanup.cleanUp(filteredCampaignList, sdkInstance)
            return emptyList()
        }
        val eligibleCampaigns = mutableListOf<InAppCampaign>()
        // Orientation and notification permission are read again for each campaign instead of once
        // before the loop.
        filteredCampaignList.forEach { campaign ->
            val eligibility = checkCampaignEligibility(
                campaign,
                appContext,
                currentActivityName,
                globalState,
                GifLoader.currentOrientation(context),
                AppStateUtils.hasNotificationPermission(context),
                context
            )
            when (eligibility) {
                Load.SUCCESS -> {
                    sdkInstance.logger.log {
                        "$logTag getAllEligibleCampaignsFromList() : Suitable campaign found: ${campaign.campaignMeta.campaignId}"
                    }
                    eligibleCampaigns.add(campaign)
                }
                // This status gets a higher log level than other failures, but it is stored
                // through the same updateStatus call as every other rejection.
                Load.CAMPAIGN_PURPOSE_SERVED -> {
                    sdkInstance.logger.log(3) {
                        "$logTag getAllEligibleCampaignsFromList() : Cannot show campaign: ${campaign.campaignMeta.campaignId}" +
                            " reason: ${eligibility.name}"
                    }
                    repository.updateStatus(campaign, Load.CAMPAIGN_PURPOSE_SERVED)
                }
                else -> {
                    // All remaining results, from nudge limits to web-view absence, are stored
                    // unchanged as the campaign's status.
                    repository.updateStatus(campaign, eligibility)
                }
            }
        }

        sdkInstance.logger.log {
            "$logTag getAllEligibleCampaignsFromList() : Eligible campaign: $eligibleCampaigns"
        }
        return eligibleCampaigns
    }

    /**
     * Returns the first SUCCESS campaign, so list order acts as priority. Campaigns before the
     * winner get their failure status stored. Campaigns after it are not evaluated; instead they
     * are tracked as having lost to a higher-priority campaign. Returns null when nothing
     * qualifies or the activity name is null.
     */
    fun getFirstEligibleCampaign(
        campaignList: List<InAppCampaign>,
        globalState: AssortmentsEffect,
        appContext: Set<String>?,
        context: Context
    ): InAppCampaign? {
        sdkInstance.logger.log {
            "$logTag getEligibleCampaignFromList(): " +
                "Exclude already scheduled delay in-app campaigns" +
                " with campaignIds=${InAppRepositoryProvider.dataStore(sdkInstance).scheduledDelayCampaigns.keys}"
        }

        val filteredCampaignList = excludeScheduledCampaigns(campaignList)

        val repository = InAppRepositoryProvider.campaignRepository(sdkInstance)
        repository.cacheCampaigns(filteredCampaignList)

        var eligibleCampaign: InAppCampaign? = null
        // Shared by both loops: after a success this index still points at the chosen campaign,
        // because the break skips the increment.
        var evaluatedIndex = 0
        val currentActivityName = BuyBoxUiItem.currentActivityName()
        if (currentActivityName == null) {
            sdkInstance.logger.log(1) {
                "$logTag getEligibleCampaignFromList() : Activity name is null cannot process campaigns"
            }
            CampaignCleanup.cleanUp(filteredCampaignList, sdkInstance)
            return null
        }
        while (evaluatedIndex < filteredCampaignList.size) {
            val campaign = filteredCampaignList[evaluatedIndex]
            val eligibility = checkCampaignEligibility(
                campaign,
                appContext,
                currentActivityName,
                globalState,
                GifLoader.currentOrientation(context),
                AppStateUtils.hasNotificationPermission(context),
                context
            )
            when (eligibility) {
                Load.SUCCESS -> {
                    sdkInstance.logger.log {
                        "$logTag getEligibleCampaignFromList() : Suitable campaign found: ${campaign.campaignMeta.campaignId}"
                    }
                    eligibleCampaign = campaign
                    // Leaving the loop here keeps evaluatedIndex on the chosen campaign, which the
                    // tracking step below relies on.
                    break
                }
                Load.CAMPAIGN_PURPOSE_SERVED -> {
                    sdkInstance.logger.log(3) {
                        "$logTag getEligibleCampaignFromList() : Cannot show campaign: ${campaign.campaignMeta.campaignId}" +
                            " reason: ${eligibility.name}"
                    }
                    repository.updateStatus(campaign, Load.CAMPAIGN_PURPOSE_SERVED)
                }
                else -> {
                    repository.updateStatus(campaign, eligibility)
                }
            }
            // Reached only for rejected campaigns; if none succeed the index ends at the list size
            // and the tracking block does not run.
            evaluatedIndex++
        }
        // The campaigns after the selected one are tracked against the selected campaign.
        eligibleCampaign?.let {
            // One timestamp is taken once and shared by every tracking event in this pass.
            val currentTime = Clock.currentDateTime()
            // Example: with five filtered campaigns and the winner at index 1, indexes 2, 3 and 4
            // are tracked. Those three get no updateStatus call, because they were never
            // evaluated.
            var remainingIndex = evaluatedIndex + 1
            while (remainingIndex < filteredCampaignList.size) {
                val campaign = filteredCampaignList[remainingIndex]
                // Each skipped campaign records the winner's raw id and its formatted id. The
                // formatted id falls back to the raw id when the campaign context or formatted id
                // is null.
                repository.trackCampaignEvent(
                    campaign,
                    "PRT_HIGH_PRT_CMP_AVL",
                    currentTime,
                    listOf(it.campaignMeta.campaignId),
                    listOf(it.campaignMeta.campaignContext?.formattedCampaignId ?: it.campaignMeta.campaignId)
                )
                remainingIndex++
            }
        }
        sdkInstance.logger.log {
            "$logTag getEligibleCampaignFromList() : Eligible campaign: $eligibleCampaign"
        }
        return eligibleCampaign
    }

    /**
     * Checks whether a campaign can be displayed or not.
     *
     * @param inAppCampaign InApp campaign object to be evaluated.
     * @param contexts current contexts available
     *
     * Reasons why an in-app campaign might not be eligible for display:
     * 1. The current screen orientation is not supported by the campaign
     * 2. The current context doesn't match the context in which the campaign should be displayed
     * 3. The current screen doesn't match the screen where the campaign should be displayed
     * 4. The minimum delay between same campaigns hasn't passed
     * 5. The global minimum delay hasn't passed
     * 6. The campaign has already been shown the maximum number of times
     *
     * @return The status of the display eligibility check:
     * - [Load.CAMPAIGN_PURPOSE_SERVED]: push opt-in campaign and purpose served
     * - [Load.WEB_VIEW_NOT_AVAILABLE]: web view not available for an HTML campaign
     * - [Load.ORIENTATION_NOT_SUPPORTED]: campaign does not support the current screen orientation
     * - [Load.INVALID_CONTEXT]: campaign does not support the current context
     * - [Load.INVALID_SCREEN]: campaign cannot be shown on the current screen
     * - [Load.CAMPAIGN_DELAY]: minimum delay between the same campaign has not passed
     * - [Load.GLOBAL_DELAY]: global minimum delay has not passed
     * - [Load.MAX_COUNT]: campaign has exceeded the maximum allowed count
     * - [Load.SUCCESS]: campaign can be shown
     */
    fun checkCampaignEligibility(
        inAppCampaign: InAppCampaign,
        contexts: Set<String>?,
        currentActivityName: String,
        globalState: AssortmentsEffect,
        currentOrientation: Int,
        hasPushPermission: Boolean,
        context: Context
    ): Load {
        // The checks below run in a fixed order and the first failure is returned, so a campaign
        // failing several checks reports only the earliest. For example, a campaign blocked on
        // this screen that is also expired returns BLOCKED_ON_SCREEN, not EXPIRY.
        val campaignMeta = inAppCampaign.campaignMeta
        val campaignState = inAppCampaign.campaignState

        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay() : Evaluating: ${campaignMeta.campaignId}" +
                "\n Campaign meta: $campaignMeta \n State: $campaignState"
        }

        // Nudge slot checks apply only to non-intrusive campaigns that have a nudge position. All
        // other campaigns skip both checks.
        if (inAppCampaign.isNonIntrusiveCampaign && campaignMeta.nudgePosition != null) {
            // The per-screen nudge count is checked before the specific position, so a full screen
            // reports the limit even if the position is free.
            if (BuyBoxUiItem.isNudgeLimitReached(currentActivityName)) {
                sdkInstance.logger.log {
                    "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} " +
                        "reason: Max nudges display limit has reached."
                }
                return Load.MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED
            }
            sdkInstance.logger.log {
                "$logTag isCampaignEligibleForDisplay() : Max nudges display on screen check passed"
            }

            if (BuyBoxUiItem.isNudgePositionTaken(campaignMeta.nudgePosition, currentActivityName)) {
                sdkInstance.logger.log {
                    "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} " +
                        "reason: Another nudge is already shown in position: ${campaignMeta.nudgePosition}."
                }
                return Load.NUDGE_POSITION_UNAVAILABLE
            }
            sdkInstance.logger.log {
                "$logTag isCampaignEligibleForDisplay() : Position availability check passed for " +
                    "position: ${campaignMeta.nudgePosition}"
            }
        }

        // A push opt-in campaign is pointless once permission is granted. This check comes before
        // orientation, so such campaigns are marked purpose-served whatever the screen state.
        if (campaignMeta.campaignType == CampaignType.PUSH_OPT_IN && hasPushPermission) {
            sdkInstance.logger.log {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} " +
                    "reason: The App already has Notification permission."
            }
            return Load.CAMPAIGN_PURPOSE_SERVED
        }

        if (GifLoader.isOrientationSupported(currentOrientation, campaignMeta.supportedOrientations).not()) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " current screen orientation: $currentOrientation" +
                    " supported orientations : ${campaignMeta.supportedOrientations}" +
                    " reason: in-app is not supported on current orientation."
            }
            return Load.ORIENTATION_NOT_SUPPORTED
        }

        // The blocked list comes from the init config's in-app settings, and matching goes through
        // isActivityAllowed.
        if (isActivityAllowed(currentActivityName, sdkInstance.initConfig.inAppConfig.blockedActivities).not()) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " reason: in-app blocked on screen."
            }
            return Load.BLOCKED_ON_SCREEN
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay() : InApp Blocked on screen check passed."
        }

        // Example: lastGlobalShownTime 1000 plus globalDelay 900 gives 1900, which is above
        // currentTime 1500, so the result is GLOBAL_DELAY. A campaign whose limits set
        // bypassGlobalDelay skips this check. At currentTime 1900 the check passes, because the
        // comparison is strict.
        if ((globalState.lastGlobalShownTime + globalState.globalDelay > globalState.currentTime) &&
            !campaignMeta.rules.limits.bypassGlobalDelay
        ) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " reason: global delay failure"
            }
            return Load.GLOBAL_DELAY
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay() : Global minimum delay check passed."
        }
        // Strictly less than: a campaign whose expiry equals currentTime still passes. Nothing
        // bypasses this check.
        if (campaignMeta.expiry < globalState.currentTime) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " reason: campaign expired"
            }
            return Load.EXPIRY
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay() : Campaign expiry check passed."
        }

        val showInScreen = campaignMeta.targeting.screenTargeting.screens
        // A null or empty screen list means the campaign may appear on any screen. Otherwise the
        // activity name must be listed exactly.
        if (showInScreen?.isNotEmpty() == true && currentActivityName !in showInScreen) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " reason: cannot show in-app on $currentActivityName"
            }
            return Load.INVALID_SCREEN
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay() : Show only in screen check has passed"
        }

        val contextList = campaignMeta.targeting.screenTargeting.contexts
        // A null or empty context list places no restriction. A non-empty list requires the caller
        // to supply contexts.
        if (contextList?.isNotEmpty() == true) {
            if (contexts == null) {
                // No current contexts at all cannot satisfy a context-restricted campaign.
                return Load.INVALID_CONTEXT
            }
            // The campaign fails only when the two sets share no element. For example, current
            // {"cart"} against required {"home", "search"} gives INVALID_CONTEXT, while adding
            // "home" to current passes.
            if (Collections.disjoint(contexts, contextList)) {
                sdkInstance.logger.log(3) {
                    "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                        " reason: invalid current context"
                }
                return Load.INVALID_CONTEXT
            }
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay(): Context check has passed."
        }

        // A maxCount of 0 or less means unlimited. Otherwise, with maxCount 3, a displayCount of 3
        // or more gives MAX_COUNT.
        if (campaignMeta.rules.limits.maxCount > 0 && campaignState.displayCount >= campaignMeta.rules.limits.maxCount) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    "reason: already shown max times"
            }
            return Load.MAX_COUNT
        }
        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay(): Max count check passed."
        }

        // Example: lastShownTime 100 plus minDelay 50 gives 150. At currentTime 140 this returns
        // CAMPAIGN_DELAY; at 150 it passes, because the comparison is strict. The base time is
        // currentTime from globalState, not a fresh clock read.
        if (campaignState.lastShownTime + campaignMeta.rules.limits.minDelay > globalState.currentTime) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
                    " reason: minimum delay between same campaign"
            }
            return Load.CAMPAIGN_DELAY
        }

        // Web-view availability is checked last, and only for HTML campaigns.
        if (inAppCampaign.isHtmlCampaign && !AppStateUtils.isWebViewAvailable(context)) {
            sdkInstance.logger.log(3) {
                "$logTag isCampaignEligibleForDisplay() : Web-view cannot be used, either does not exist or is disabled. Cannot render HTML Campaign"
            }
            return Load.WEB_VIEW_NOT_AVAILABLE
        }

        sdkInstance.logger.log {
            "$logTag isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed."
        }
        // Reached only after every applicable check has passed.
        return Load.SUCCESS
    }
}
