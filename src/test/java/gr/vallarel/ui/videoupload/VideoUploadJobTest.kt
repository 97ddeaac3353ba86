package gr.vallarel.ui.videoupload

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.VideoUploadRouter
import gr.vallarel.ui.account.AccountUpdateWorker
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.galleryPick
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import vallarel.sdk.router.GoToVideoUpload

/**
 * A signed-in creator's video upload (its router's screen, its steps injected by the app's component): "Choose a
 * video" opens the picker sheet, whose gallery hands back a video; the details step takes its title, and the state step
 * uploads the file (tus) and publishes it (POST user/videos); a video without a title is refused and the step offers
 * to try again. A rotated screen still moves on through its steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class VideoUploadJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Before
    fun signIn() {
        signIn("maria@vallarel.test", "maria-pass")
        // the account refresh (as the app comes to the foreground) stores the user that the details step reads
        val refresh = OneTimeWorkRequest.from(AccountUpdateWorker::class.java)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply { enqueue(refresh) }
        idleUntil { work.getWorkInfoById(refresh.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun uploadAPickedVideoWithItsTitle() {
        assertEquals(listOf("POST /api//user/videos/tus_upload 201", "POST /api/user/videos 200"), upload("My first run"))
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun aVideoWithoutATitleIsRefused() {
        assertEquals(listOf("POST /api//user/videos/tus_upload 201", "POST /api/user/videos 422"), upload(" "))
    }

    @Test
    fun aRotatedScreenStillMovesOnThroughItsSteps() {
        assertEquals(listOf("POST /api//user/videos/tus_upload 201", "POST /api/user/videos 200"), upload("My first run", rotated = true))
    }

    /** Picks the gallery's video, titles it and posts it: the upload's creation and publishing calls. */
    private fun upload(title: String, rotated: Boolean = false): List<String> {
        // frames come as the clock moves: the upload's spinner cannot hold an idle (a screen to rotate first gets its
        // window with frames drawn)
        ShadowChoreographer.setPaused(!rotated)
        val intent = VideoUploadRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToVideoUpload)
        val controller = Robolectric.buildActivity(VideoUploadActivity::class.java, intent).setup()
        // as a rotation does: the screen is made again from its saved state, its view model kept
        if (rotated) controller.recreate().also { ShadowChoreographer.setPaused(true) }
        try {
            val screen = controller.get()
            tap(screen, "Choose a video")
            tap(screen, "Gallery")
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, galleryPick(pick))
            idleUntil { screen.findViewById<EditText>(R.id.video_title_input) != null }
            screen.requireViewById<EditText>(R.id.video_title_input).setText(title)
            shopServer.server.takeCalls()
            screen.requireViewById<View>(R.id.post_video_cta).performClick()
            idleUntil { shopServer.server.takeCalls().also { calls += it }.any { it.startsWith("POST /api/user/videos ") } }
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true || screen.findViewById<View>(R.id.try_again_cta)?.isShown == true }
            return calls.filter { !it.startsWith("PATCH") && !it.contains("tus_upload/") }
        } finally {
            calls.clear()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowChoreographer.setPaused(false)
        }
    }

    private val calls = ArrayList<String>()

    /** Taps the Compose node (the screen's, its step's or its sheet's) that shows the text. */
    private fun tap(screen: FragmentActivity, text: String) {
        val node = {
            // the activity's Compose root hosts the steps' fragments, whose Compose views are roots of their own
            (listOf(screen.window.decorView) + screen.supportFragmentManager.fragments.mapNotNull { it.view } +
                ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView })
                .flatMap(::composeNodes).firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
                }
        }
        idleUntil { node() != null }
        generateSequence(node()) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
