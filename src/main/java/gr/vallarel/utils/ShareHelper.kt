/*
 * Shares a URL through the system chooser and reports which app the user picked, using a broadcast
 * back to this context. register must run before shareUrl, and unregister reverses it. The
 * registered flag turns repeated register or unregister calls into no-ops.
 */
package gr.vallarel.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import app.android.extensions.putExtras
import app.fragment.PendingIntentFlags
import vallarel.sdk.domain.entities.common.WebUrl

class ShareHelper(
    private val context: Context,
    val shareCompletedCallback: (packageName: String?) -> Unit
) {

    constructor(context: Context) : this(context, shareCompletedCallback = {})

    private var registered: Boolean = false
    private val shareReceiver = ShareCompletedReceiver()

    fun register() {
        if (!registered) {
            ContextCompat.registerReceiver(
                context,
                shareReceiver,
                IntentFilter("com.niobiumlabs.android.apps.vallarel.SHARE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            registered = true
        }
    }

    fun shareUrl(webUrl: WebUrl, intentToShare: Intent) {
        // Throws IllegalStateException when register has not been called, because otherwise the
        // chooser's callback broadcast would have no receiver.
        check(registered) { "Register the damn thing" }

        val shareContent = context.resources.getString(R.string.share_content_prefix)
        val separator = if (webUrl.value.contains("?")) "&" else "?"
        val sharingIntent = intentToShare.putExtras(
            Intent.EXTRA_TEXT to "${webUrl.value}$separator$shareContent"
        )
            .apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
            }

        // The intent's action matches the receiver's filter, so when the user picks a target the
        // chooser sends this broadcast and ShareCompletedReceiver runs.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.niobiumlabs.android.apps.vallarel.SHARE_ACTION"),
            PendingIntentFlags.defaultFlags()
        )

        val chooserIntent = Intent.createChooser(
            sharingIntent,
            "",
            pendingIntent.intentSender
        )

        context.startActivity(chooserIntent)
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(shareReceiver)
            registered = false
        }
    }

    private inner class ShareCompletedReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent?) {
            // The chosen component is null when the intent or the extra is missing, and in that
            // case the callback receives a null package name.
            val chosenComponent = i?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            shareCompletedCallback(chosenComponent?.packageName)
        }
    }
}
