/*
 * Contract an optional inbox module implements so core code can clear its data for each SDK
 * instance and take part in unencrypted-to-encrypted database migration.
 */
package app.inbox

import android.content.Context
import app.model3.SdkInstance
import compliance.ModuleInfoProvider
import database.DbAdapter

internal interface InboxHandler : ModuleInfoProvider {
    public fun clearData(context: Context, sdkInstance: SdkInstance)

    public fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )
}
