package gr.vallarel.ui.settings

import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.di2.UiInjector
import app.di4.BaseApplication
import applanguage.LanguageSettings
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
     * for the step that the screens read (the language settings). Facebook's own init provider (a library manifest
     * entry) does not run under Robolectric, and the tree holds no google-services values for Firebase: both are
     * initialized here with placeholder ids.
     */
    class ComponentApp : BaseApplication() {
        override fun onCreate() {
            WorkManagerImpl.setDelegate(null) // the component initializes WorkManager, once per process on a device
            (generatedComponent() as UiInjector).injectProvider(LanguageSettings.obtain())
            FacebookSdk.setApplicationId("0")
            FacebookSdk.setClientToken("0")
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(this)
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("A" + "0".repeat(38)).setProjectId("0").build())
            }
        }
    }

    @Test
    fun settingsOpenWithTheAccountSettingsThatTheAppComponentInjects() {
        val activity = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val settings = activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        assertEquals(Lifecycle.State.RESUMED, settings.lifecycle.currentState)
        assertNotNull(settings.view?.findViewById(com.niobiumlabs.android.apps.vallarel.R.id.user_settings_list))
    }
}
