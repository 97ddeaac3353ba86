package customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Opens pages in a Custom Tab of the device's browser, keeping a connection to the browser's Custom
 * Tabs service while the screen lasts. Where no browser offers Custom Tabs, the [LaunchMode] says
 * what opens instead.
 */
class CustomTabsHelper(private val context: Context) {

    /** Told when the browser's Custom Tabs service connects or drops. */
    interface ConnectionCallback {
        fun onCustomTabsConnected()
        fun onCustomTabsDisconnected()
    }

    private val builder = CustomTabsIntent.Builder()
    private var connection: CustomTabsServiceConnection? = null
    private var connectionCallback: ConnectionCallback? = null

    /** The builder of the next tab, for its animations and colours. */
    fun intentBuilder(): CustomTabsIntent.Builder = builder

    fun setConnectionCallback(callback: ConnectionCallback?) {
        connectionCallback = callback
    }

    fun launch(fallbackIntent: Intent, uri: Uri, mode: LaunchMode) {
        val browser = CustomTabsClient.getPackageName(context, null)
        if (browser == null) {
            context.startActivity(if (mode is LaunchMode.OpenInBrowser) Intent(Intent.ACTION_VIEW, uri) else fallbackIntent)
            return
        }
        bindService(browser)
        builder.build().apply { intent.setPackage(browser) }.launchUrl(context, uri)
    }

    private fun bindService(browser: String) {
        if (connection != null) return
        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
                connectionCallback?.onCustomTabsConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                connectionCallback?.onCustomTabsDisconnected()
            }
        }.also { CustomTabsClient.bindCustomTabsService(context, browser, it) }
    }

    /** Drops the service connection that [launch] made from [activity], if any. */
    fun unbindService(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
    }
}

/** What opens a page when no browser of the device offers Custom Tabs. */
sealed class LaunchMode {
    /** The caller's own fallback intent, such as the in-app browser. */
    class Default : LaunchMode()

    /** Any browser, through a plain view intent. */
    class OpenInBrowser : LaunchMode()
}
