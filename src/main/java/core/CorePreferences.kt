/*
 * Reads and writes per-app settings in the global storage from StorageManager.createGlobalStorage,
 * which is fetched again on every call. The first-open flag uses one fixed key, while the
 * preference state and encryption mode keys end with appId, so each app id keeps separate values.
 * Enums are stored by name or ordinal, and each getter reverses its matching setter.
 */
package core

import android.content.Context
import app.storage.encryption.EncryptionMode
import app.storage.encryption.EncryptionVersion
import storage.migration.StorageManager

internal class CorePreferences {

    fun isFirstAppOpen(
        context: Context,
    ): Boolean = StorageManager.createGlobalStorage(context).getBoolean(
        "core_is_first_app_open",
        true,
    )

    fun getPrefState(
        context: Context,
        appId: String,
    ): EncryptionVersion? = StorageManager.createGlobalStorage(context).getString(
        "core_moengage_pref_state" + appId,
        null,
    )?.let {
        // valueOf throws IllegalArgumentException if the stored name matches no EncryptionVersion
        // constant, while a missing key gives null.
        EncryptionVersion.valueOf(it)
    }

    fun getStorageEncryptionState(
        context: Context,
        appId: String,
    ) = EncryptionMode.values()[StorageManager.createGlobalStorage(context).getInt(
        "is_storage_encryption_enabled" + appId,
        EncryptionMode.NON_ENCRYPTED.ordinal,
    )]

    fun setFirstAppOpen(
        context: Context,
        isFirstAppOpen: Boolean,
    ) {
        StorageManager.createGlobalStorage(context).putBoolean(
            "core_is_first_app_open",
            isFirstAppOpen,
        )
    }

    fun setPrefState(
        context: Context,
        appId: String,
        prefState: EncryptionVersion,
    ) {
        StorageManager.createGlobalStorage(context).putString(
            "core_moengage_pref_state" + appId,
            prefState.name,
        )
    }

    fun setStorageEncryptionState(
        context: Context,
        appId: String,
        storageEncryptionState: EncryptionMode,
    ) {
        StorageManager.createGlobalStorage(context).putInt(
            "is_storage_encryption_enabled" + appId,
            storageEncryptionState.ordinal,
        )
    }
}
