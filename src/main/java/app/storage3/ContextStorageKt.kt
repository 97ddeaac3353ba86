/*
 * Returns a device-protected storage context, reusing the receiver if it already is one.
 */
package app.storage3

import android.content.Context

internal fun Context.deviceProtectedContext(): Context = if (isDeviceProtectedStorage) {
    this
} else {
    this.createDeviceProtectedStorageContext()
}
