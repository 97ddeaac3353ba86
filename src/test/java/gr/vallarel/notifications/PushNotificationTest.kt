/*
 * Tests the messaging service end to end under Robolectric. First, a signed-in session is stored
 * through the same network-module chain the app's component reads. Then the service is created and
 * a data message with id "7" is delivered straight to onMessageReceived. Once the looper idles,
 * the test finds the notification under id 7 and checks its title and that its content intent
 * targets StartupActivity.
 */
package gr.vallarel.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.api.Base64Encoder
import app.database2.NetworkModule
import app.di3.DeviceInfoModule
import app.di3.StagingServerModule
import com.google.firebase.messaging.RemoteMessage
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.startup.StartupActivity
import gr.vallarel.utils.VallarelPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.data.rest.model.Token

/** A push message that FCM hands the app's messaging service shows a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PushNotificationTest {

    @Test
    fun aPushMessageOfTheSignedInUserShowsANotificationThatOpensTheApp() {
        signIn()
        // The service is only created, not started, so it is destroyed by hand at the end.
        val service = Robolectric.buildService(SkzFirebaseMessagingService::class.java).create().get()

        // The lookup below by 7 expects the notification to be posted under the message's id "7".
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("7")
            .setData(mapOf("title" to "Sale", "body" to "Two days of sale", "action_url" to "https://www.shop.example/c/1")).build())
        // Work posted by onMessageReceived to the main looper runs before the notification is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The PendingIntent's shadow keeps the intent it was made from, whose component is
        // compared.
        assertEquals(StartupActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        service.onDestroy()
    }

    /** The session that the app's component reads holds a token of a signed-in user (as the sign-in stores it). */
    private fun signIn() {
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        // The settings depend on the device string transformer and on the staging server store
        // kept in VallarelPreferences.
        val config = network.createSettings(context, DeviceInfoModule().provideStringTransformer(context),
            StagingServerModule().provideStagingServerStore(VallarelPreferences(context)))
        // The auth manager is made over the session store and the token store (with the Base64
        // encoder), and setToken stores both tokens.
        network.createAuthManager(network.createSessionStore(context, config), network.createTokenStore(config, Base64Encoder()))
            .setToken(Token().apply { accessToken = "access-token-1"; refreshToken = "refresh-token-1" })
    }
}
