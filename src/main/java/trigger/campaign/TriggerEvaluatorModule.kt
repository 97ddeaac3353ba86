/*
 * Exposes the trigger evaluator as a pluggable module that reports its module info and, on
 * database migration, passes both SDK instances and both database adapters to
 * CampaignEvaluatorFacade.migrateEncryptedData.
 */
package trigger.campaign

import android.content.Context
import app.model3.ModuleInfo
import app.model3.SdkInstance
import integration.BackPressedAction
import storage.DbAdapter

internal class TriggerEvaluatorModule : BackPressedAction {

    override fun getModuleInfo(): List<ModuleInfo> = listOf(ModuleInfo("trigger-evaluator", "2.2.2", true))

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        CampaignEvaluatorFacade.migrateEncryptedData(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }
}
