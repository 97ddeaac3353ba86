package gr.vallarel.ui.settings

import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.di2.UiInjector
import app.di4.BaseApplication
import applanguage.LanguageSettings
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.impl.WorkManagerImpl
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import vallarel.sdk.domain.entities.user.User
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class UserSettingsActivityTest {

    /**
     * The app's Hilt application base, which builds DaggerAppComponent, without AppMain's start (SDKs, workers) but
     * for the steps that the screens rest on: the language settings, and the Facebook and Firebase SDKs that the
     * component's analytics logger and REST clients need (from the manifest's and resources' ids, as on a device).
     */
    class ComponentApp : BaseApplication() {
        override fun onCreate() {
            retrofitAnswersOnTheMainThread() // as on a device
            WorkManagerImpl.setDelegate(null) // the component initializes WorkManager, once per process on a device
            // Robolectric empties the main looper and the Choreographer between tests: a dispatch that Compose's main
            // dispatcher had scheduled for the previous test (a late server answer) goes, while the dispatcher still
            // counts it as scheduled and so never schedules again (no LaunchedEffect, no recomposition). A fresh
            // process has both flags clear.
            (AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher).let { main ->
                listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                    AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
                }
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) // as a fresh process has it (AppMain sets it)
            (generatedComponent() as UiInjector).injectProvider(LanguageSettings.obtain())
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(this)
            if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        }
    }

    @Test
    fun settingsOpenWithTheAccountSettingsThatTheAppComponentInjects() {
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val settings = activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        assertEquals(Lifecycle.State.RESUMED, settings.lifecycle.currentState)
        assertNotNull(settings.view?.findViewById(com.niobiumlabs.android.apps.vallarel.R.id.user_settings_list))
        controller.pause().stop().destroy() // the next test's screens start with no frame of this one pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aProfileUpdateSentAfterTheSettingsPausedAndResumedRefreshesTheirList() {
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        controller.pause().resume() // a sub-screen opened over the settings and closed again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val settings = controller.get().supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        val list = settings.recyclerView
        val shown = list.adapter

        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(Intent("gr.vallarel.action.USER_PROFILE_UPDATED")
            .putExtra("user", User(baseObjectId = 7, uuid = "user-7", email = "nikos@vallarel.test")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertNotSame(shown, list.adapter) // the settings were built again for the updated profile
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
