package gr.vallarel.ui.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.AccountRouter
import gr.vallarel.designsystem.kit.activity.DSKitActivity
import gr.vallarel.ui.account.AccountUpdateWorker
import gr.vallarel.ui.account.UserAccountActivity
import gr.vallarel.ui.settings.model.UserActionSetting
import gr.vallarel.ui.zenvatix.ZenvaTixActivity
import gr.vallarel.utils.VallarelPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import vallarel.sdk.router.GoToAccount

/**
 * The internal tools of the shop's staff (nikos, `is_staff` in the stand-in's data): the settings' design system
 * kit, which the settings offer only to staff, and the staging servers that the account hub's server entry opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class StaffToolsJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * Signs the user in and opens the account hub (AccountRouter), after the account refresh that the app runs as it
     * comes back to the foreground (AccountUpdateWorker, through the WorkManager that the hub's component made): it
     * stores the signed-in user that the settings read. Hands the intent that the hub's entry [entry] starts.
     */
    private fun hubEntryOfSignedIn(email: String, password: String, entry: String): Intent {
        signIn(email, password)
        val context = RuntimeEnvironment.getApplication()
        // WorkManager runs work in the app's default process, and work that needs the network on a validated one
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // a process makes its WorkManager once; the tests share one process: this test's component makes its own
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            AccountRouter(context).buildIntent(GoToAccount)).create().start().visible()
        try {
            val work = WorkManager.getInstance(context)
            AccountUpdateWorker.enqueue(work)
            val refreshed = WorkQuery.Builder.fromTags(listOf(AccountUpdateWorker::class.java.name))
                .addStates(listOf(WorkInfo.State.SUCCEEDED)).build()
            idleUntil { work.getWorkInfos(refreshed).get().isNotEmpty() }
            assertEquals(1, work.getWorkInfos(refreshed).get().size)

            val root = hub.get().window.decorView
            idleUntil { entry in composeTexts(root) }
            val node = composeNodes(root).first { entry in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(context).nextStartedActivity
        } finally {
            hub.stop().destroy()
        }
    }

    /** The rows of the account settings that the hub's "Account settings" opens, by title. */
    private fun settingsRows(email: String, password: String, check: (Map<String, android.view.View>) -> Unit) {
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java,
            hubEntryOfSignedIn(email, password, "Account settings")).setup()
        try {
            val list = { controller.get().findViewById<RecyclerView>(R.id.user_settings_list) as RecyclerView? }
            idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
            check(laidOut(list()!!, 6000).filter { it.tag is UserActionSetting }
                .associateBy { it.findViewById<TextView>(R.id.user_setting_action_title)!!.text.toString() })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun aStaffUsersSettingsOpenTheDesignSystemKitAndTheStagingServers() = settingsRows("nikos@vallarel.test", "nikos-pass") { rows ->
        rows.getValue("Design system kit").performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DSKitActivity::class.java.name, started.component!!.className)

        rows.getValue("Choose server").performClick()
        assertEquals(ZenvaTixActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsOfAUserWhoIsNotStaffHaveNoDesignSystemKit() = settingsRows("maria@vallarel.test", "maria-pass") { rows ->
        assertTrue(rows.keys.toString(), "Delete account" in rows) // the signed-in user's rows, the kit's row would follow
        assertFalse("Design system kit" in rows)
        assertFalse("Choose server" in rows)
    }

    /**
     * The hub's "Staging servers" (the server's `staging_list` action) lists the servers that the server names, the one
     * that the app talks to chosen; a tap on it unsets the setting, a second tap sets it again.
     */
    @Test
    fun aStaffUserPicksTheStagingServer() {
        val intent = hubEntryOfSignedIn("nikos@vallarel.test", "nikos-pass", "Staging servers")
        assertEquals(ZenvaTixActivity::class.java.name, intent.component!!.className)
        val context = RuntimeEnvironment.getApplication()
        val setting = { VallarelPreferences(context).getString("staging_server_name", null) }
        val url = shopServer.server.baseUrl()
        val controller = Robolectric.buildActivity(ZenvaTixActivity::class.java, intent).setup()
        try {
            val root = controller.get().window.decorView
            val tap = {
                val node = composeNodes(root).first { url in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
                generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            idleUntil { url in composeTexts(root) }

            tap()
            assertNull(setting())
            tap()
            assertEquals(url, setting())
            assertTrue(VallarelPreferences(context).getBoolean("invalidate_session_on_start_up", false))
        } finally {
            VallarelPreferences(context).putString("staging_server_name", url)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
