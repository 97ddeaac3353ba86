// Stand-in for the MoEngage SDK's EncryptedStorageHandler, which no registry serves: the interface
// that its encrypted-storage module implements and the app loads by reflection. Only the members
// the app calls.
package com.moengage.core.internal.storage.encrypted

import android.content.Context
import android.content.SharedPreferences
import app.model3.InstanceConfig
import compliance.ModuleInfoProvider

internal interface EncryptedStorageHandler : ModuleInfoProvider {

    fun getEncryptedSharedPreference(context: Context, instanceMeta: InstanceConfig): SharedPreferences?
}
