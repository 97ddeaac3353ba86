/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
