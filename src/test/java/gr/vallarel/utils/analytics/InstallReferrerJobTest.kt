package gr.vallarel.utils.analytics

import android.content.Intent
import android.os.Looper
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.installFromStore
import gr.vallarel.utils.VallarelPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * On the app's first launch its receiver asks the Play Store for the referrer of the link that installed it,
 * and the analytics logger takes it as the campaign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class InstallReferrerJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstLaunchLogsTheCampaignOfTheInstallLink() {
        installFromStore("utm_source=newsletter&utm_medium=email")
        firstLaunch()
        assertEquals(listOf("Product: utm_source=newsletter&utm_medium=email"), campaigns())
    }

    @Test
    fun anInstallWithoutReferrerIsLoggedAsAnInvalidCampaign() {
        installFromStore("")
        firstLaunch()
        assertEquals(listOf("Product: Invalid Campaign Info"), campaigns())
    }

    @Test
    fun aLaunchAfterTheFirstAsksTheStoreNothing() {
        installFromStore("utm_source=newsletter")
        VallarelPreferences(app).putBoolean("app.is.first.open", true) // as the region screen marks the first open
        firstLaunch()
        assertEquals(emptyList<String>(), campaigns())
    }

    private fun firstLaunch() {
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The campaigns that the app's analytics logger (FirebaseEventTracker) took. */
    private fun campaigns() = ShadowLog.getLogsForTag("o0").map { it.msg.trim() }.filter { it.startsWith("Product:") }
}
