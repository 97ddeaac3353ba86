/*
 * Routes campaign calls from the rest of the SDK into trigger evaluation. Most methods look up an
 * evaluator for the given instance and module through TriggerEvaluatorRegistry, then forward the
 * call with its arguments unchanged. The exceptions are cache loading, trigger-data reads and data
 * migration, which go to the registry's cache manager, the registry's repository and a new
 * DataMigrator.
 */
package trigger.campaign

import android.content.Context
import app.campaigns2.CampaignCallback
import app.campaigns2.CampaignModule
import app.campaigns2.TriggerCampaignData
import app.campaigns2.TriggerType
import app.model3.Event
import app.model3.SdkInstance
import database.DbAdapter
import app.json.serializers.f0_2
import migration.DataMigrator

/**
 * Holds no state of its own, so repeated calls for the same instance and module depend on what the
 * registry hands back.
 */
object CampaignEvaluatorFacade {
    fun startModule(context: Context, sdkInstance: SdkInstance, module: CampaignModule) {
        TriggerEvaluatorRegistry.getTriggerEvaluator(context, sdkInstance, module).startModule()
    }

    fun evaluateCampaign(
        context: Context,
        sdkInstance: SdkInstance,
        campaignId: String,
        moduleName: String,
        evaluationTriggerPoint: TriggerType
    ) {
        // CampaignModule.valueOf throws IllegalArgumentException for an unknown name, for example
        // a lowercase form of a valid constant, before any evaluator is looked up.
        TriggerEvaluatorRegistry.getTriggerEvaluator(
            context,
            sdkInstance,
            CampaignModule.valueOf(moduleName)
        ).evaluateCampaign(
            campaignId,
            evaluationTriggerPoint
        )
    }

    fun loadCampaigns(
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignEvaluationListener: CampaignCallback
    ) {
        // Uses the instance's cache manager rather than an evaluator, so no Context is needed
        // here.
        TriggerEvaluatorRegistry.getModuleCacheManager(sdkInstance).loadCampaigns(
            module,
            campaignEvaluationListener
        )
    }

    fun getCampaignTriggerData(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignId: String
    ): f0_2 =
        TriggerEvaluatorRegistry.getRepository(context, sdkInstance).getCampaignTriggerData(campaignId, module)

    /**
     * Builds a new migrator on every call and runs it at once, copying data from the unencrypted
     * instance and database adapter to the encrypted ones.
     */
    fun migrateEncryptedData(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        DataMigrator(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).migrate()
    }

    fun onEventTracked(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        event: Event
    ) {
        TriggerEvaluatorRegistry.getTriggerEvaluator(context, sdkInstance, module).onEventTracked(
            event
        )
    }

    fun clearCampaignCache(context: Context, sdkInstance: SdkInstance, module: CampaignModule) {
        TriggerEvaluatorRegistry.getTriggerEvaluator(
            context,
            sdkInstance,
            module
        ).clearCampaignCache()
    }

    /**
     * The whole list is handed to the evaluator in one call.
     */
    fun updateCampaigns(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignsData: List<TriggerCampaignData>
    ) {
        TriggerEvaluatorRegistry.getTriggerEvaluator(
            context,
            sdkInstance,
            module
        ).updateCampaigns(
            campaignsData
        )
    }
}
