/*
 * Holds two helpers: one fails fast on the main thread and one checks a runtime permission for
 * this context.
 */
package app.net

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.NetworkOnMainThreadException
import androidx.core.content.ContextCompat

fun assertNotOnMainThread() {
    // A thread without a looper gets null from myLooper, so it does not throw.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw NetworkOnMainThreadException()
    }
}

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
