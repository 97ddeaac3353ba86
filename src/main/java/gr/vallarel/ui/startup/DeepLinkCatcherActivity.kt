package gr.vallarel.ui.startup

import android.app.ActivityOptions
import android.content.Intent
import android.window.SplashScreen
import android.net.Uri
import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import customtabs.CustomTabsHelper
import customtabs.LaunchMode
import gr.vallarel.ui.product.SkzWebBrowserActivity
import java.util.Locale
import javax.inject.Inject

/**
 * Catches incoming deep links and forwards them to [StartupActivity].
 * Revolut payment links are handled here instead.
 */
class DeepLinkCatcherActivity : StartupBaseActivity() {

    @Inject
    lateinit var customTabsHelper: CustomTabsHelper

    @Inject
    lateinit var baseUrlWeb: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Revolut payment redirect links reopen the web checkout in a custom tab.
        intent?.data?.let { deepLink ->
            if (isRevolutPaymentLink(deepLink)) {
                // Returning right after finish keeps a payment redirect from also being forwarded
                // to StartupActivity.
                openCheckoutInCustomTab()
                finish()
                return
            }
        }

        // vallarel://revolut links need no further handling.
        intent?.data?.let { deepLink ->
            if (isRevolutDeepLink(deepLink)) {
                finish()
                return
            }
        }

        // Copying the incoming intent keeps its action, data and extras, so StartupActivity sees
        // the same ACTION_VIEW URI; setClass only changes the target.
        val intent = Intent(intent).apply {
            setClass(this@DeepLinkCatcherActivity, StartupActivity::class.java)
            referrer?.let {
                // Stored as a string extra, which StartupActivity reads back as referrerExtra.
                putExtra(Intent.EXTRA_REFERRER, it.toString())
            }
            addNewTaskFlag(this)
        }
        val options = ActivityOptions.makeBasic()
            .toBundle()
            .apply {
                // Asks the system to show the icon-style splash screen for the launched activity.
                putInt("android.activity.splashScreenStyle", SplashScreen.SPLASH_SCREEN_STYLE_ICON)
            }
        startActivity(intent, options)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsHelper.setConnectionCallback(null)
    }

    override fun onStop() {
        super.onStop()
        customTabsHelper.unbindService(this)
    }

    private fun openCheckoutInCustomTab() {
        val checkoutUrl = "$baseUrlWeb/checkout/payment"
        customTabsHelper
            .intentBuilder()
            .setStartAnimations(this, R.anim.activity_no_op, R.anim.activity_no_op)
            .setExitAnimations(this, R.anim.activity_no_op, R.anim.activity_no_op)

        val intent = Intent(this, SkzWebBrowserActivity::class.java)
            .putExtra("url_to_load", checkoutUrl)

        customTabsHelper.launch(intent, Uri.parse(checkoutUrl), LaunchMode.Default())
    }

    private fun isRevolutDeepLink(deepLink: Uri): Boolean =
        deepLink.scheme.equals("vallarel", ignoreCase = true) &&
            deepLink.host.equals("revolut", ignoreCase = true)

    private fun isRevolutPaymentLink(deepLink: Uri): Boolean {
        if (!deepLink.scheme.equals("https", ignoreCase = true)) {
            return false
        }

        val baseHost = Uri.parse(baseUrlWeb)?.host?.normalizeHost() ?: return false
        val linkHost = deepLink.host?.normalizeHost() ?: return false
        if (linkHost != baseHost) {
            return false
        }

        val segments = deepLink.pathSegments
        if (segments.size < 2) {
            return false
        }

        val feature = segments[0]
        val action = segments[1].lowercase(Locale.ROOT)
        return feature.equals("revolut", ignoreCase = true) && action in allowedPaths
    }

    private fun String.normalizeHost(): String {
        val normalized = lowercase(Locale.ROOT)
        return normalized.removePrefix("www.")
    }

    private fun addNewTaskFlag(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private companion object {
        val allowedPaths = setOf("app", "cancel", "failure")
    }
}
