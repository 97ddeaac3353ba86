/*
 * Reads an SDK extension version, or returns 0 below API level 30.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object SdkExtensionVersion {
    fun extensionVersion(): Int {
        // SdkExtensions.getExtensionVersion requires API level 30.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.extensionVersion()
        } else {
            0
        }
    }
}

/**
 * Separate RequiresApi object isolates the call so it runs only behind the SDK_INT check.
 */
@RequiresApi(Build.VERSION_CODES.R)
private object ExtensionVersionReader {
    // 1000000 is the ad services extension id.
    fun extensionVersion() = SdkExtensions.getExtensionVersion(1000000)
}
