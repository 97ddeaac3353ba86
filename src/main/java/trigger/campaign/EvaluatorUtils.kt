/*
 * Helpers shared by trigger evaluation: reading wait periods and executed flags from trigger JSON,
 * matching attributes against a condition, enriching attributes with platform and app data, and
 * building per-instance campaign keys. Condition matching uses the multiplatform evaluator only
 * when the instance's kmm core config is enabled and its class is on the classpath. Otherwise it
 * uses the legacy evaluator.
 */
package trigger.campaign

import app.campaigns2.ExecutionStatus
import app.model3.SdkInstance
import app.model3.StorageProvider
import app.partner.PlatformInfo
import com.moengage.evaluator.LegacyConditionEvaluator
import app.conditions.ConditionEvaluator
import app.conditions.LogManager
import json.jsonObjectToMap
import app.json.serializers.f0_2
import org.json.JSONObject
import sdk.logging.InternalLogger
import utils.AppStateUtils
import utils.ClassChecker
import utils.Clock

object EvaluatorUtils {
    private fun kmmConditionLoadLog() =
        "TriggerEvaluator_2.2.2_Utils evaluateCondition(): loading kmm condition-evaluator"

    private fun javaConditionLoadLog() =
        "TriggerEvaluator_2.2.2_Utils evaluateCondition(): loading java condition-evaluator"

    private fun javaConditionFallbackLog() =
        "TriggerEvaluator_2.2.2_Utils evaluateCondition(): loading java condition-evaluator"

    /**
     * Returns -1 when there is no "trigger_wait_time" object. If that object exists without
     * "wait_period", getJSONObject or getLong throws JSONException.
     */
    fun getTriggerWaitPeriod(triggerConditions: JSONObject): Long {
        return when {
            triggerConditions.has("trigger_wait_time") -> {
                Clock.toMillis(
                    triggerConditions.getJSONObject("trigger_wait_time")
                        .getLong("wait_period")
                )
            }
            else -> -1
        }
    }

    /**
     * getBoolean throws JSONException when "executed" is absent or not a boolean or boolean
     * string.
     */
    fun getFilterExecutionStatus(triggerFilter: JSONObject): ExecutionStatus {
        return when (triggerFilter.getBoolean("executed")) {
            true -> ExecutionStatus.HAS_EXECUTED
            false -> ExecutionStatus.HAS_NOT_EXECUTED
        }
    }

    /**
     * Both branches return the evaluators' results directly, so the inferred return type follows
     * from them.
     */
    fun evaluateCondition2(
        sdkInstance: SdkInstance,
        expectedCondition: JSONObject?,
        userAttribute: JSONObject
    ) =
        when (sdkInstance.config.kmmConfig.coreConfig.isEnabled) {
            true -> {
                if (ClassChecker().areClassesAvailable("com.moengage.condition.evaluator.ConditionEvaluator")) {
                    sdkInstance.logger.log { kmmConditionLoadLog() }
                    // Registers an InternalLogger under the instance id before the multiplatform
                    // evaluator runs.
                    LogManager.addLogger(
                        sdkInstance.meta.instanceId,
                        logger = InternalLogger(sdkInstance = sdkInstance)
                    )
                    // Both JSON objects are converted to maps. A null condition is replaced by
                    // f0_2 built from an empty map.
                    ConditionEvaluator().evaluate2(
                        conditionJson = expectedCondition?.let { jsonObjectToMap(it) }
                            ?: f0_2(emptyMap()),
                        userAttributes = jsonObjectToMap(userAttribute)
                    )
                } else {
                    sdkInstance.logger.log { javaConditionLoadLog() }
                    LegacyConditionEvaluator(
                        expectedCondition,
                        userAttribute
                    ).evaluate()
                }
            }
            false -> {
                sdkInstance.logger.log { javaConditionFallbackLog() }
                // The legacy evaluator receives the condition as given, null included.
                LegacyConditionEvaluator(
                    expectedCondition,
                    userAttribute
                ).evaluate()
            }
        }

    fun addPlatformAndAppInfo(
        attributes: JSONObject,
        appMeta: StorageProvider,
        platformInfo: PlatformInfo
    ): JSONObject {
        // Copying through toString leaves the caller's object untouched. Any existing keys with
        // the names below are overwritten.
        val json = JSONObject(attributes.toString())
        json.put("sdkVersion", AppStateUtils.getSdkVersion().toString())
        json.put("os", platformInfo.platformType)
        json.put("moe_os_type", platformInfo.osType)
        json.put("appVersion", appMeta.versionCode.toString())
        json.put("appVersionName", appMeta.versionName)
        return json
    }

    /**
     * For example, instance id "inst1" and campaign "c42" give "inst1-c42".
     */
    fun buildCampaignKey(sdkInstance: SdkInstance, campaignId: String): String {
        return sdkInstance.meta.instanceId + "-" + campaignId
    }
}
