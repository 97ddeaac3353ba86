package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import vallarel.sdk.data.rest.model.Device

/**
 * Builds the [Device] that is registered with the server for a push token: the installed app's
 * version code, the device's Android id and the running device's make and platform.
 */
open class DeviceDataProvider {

    /**
     * A token that is null or empty gives a device that [Device.isValid] rejects.
     */
    @SuppressLint("HardwareIds")
    open fun getDevice(context: Context, token: String?): Device {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return Device.DeviceBuilder(
            context,
            PackageInfoCompat.getLongVersionCode(packageInfo).toInt(),
            deviceId,
            token.orEmpty()
        ).build()
    }
}
