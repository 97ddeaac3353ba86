/*
 * Reports, from a value computed once, whether the device runs Android API 34 or newer.
 */
package app.handwriting

import android.os.Build

internal object HandwritingSdkCheck {

    private val handwritingSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    val isHandwritingSupported: Boolean
        get() = handwritingSupported
}
