package gr.vallarel.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import config.AddToListViewModel
import config.FavoriteListAction
import config.FavoriteListsState
import dalsatro.ConsentFragment
import favorites.FavoriteListKind
import gr.vallarel.common.router.UserFavoritesRouter
import gr.vallarel.ui.favorites.FavoritesActivity
import gr.vallarel.ui.notifications.NotificationsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.Failure
import result.Success
import vallarel.sdk.router.GoToUserFavorites

/**
 * The account's lists, terms and notification kinds and a deleted account, through the app's
 * component against the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class AccountTermsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()
    /**
     * Getters, so every use reads the current rule's server and the current application.
     */
    private val server get() = shopServer.server
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Each call builds and sets up a new FavoritesActivity, so a test owns the controller it gets
     * and must destroy it.
     */
    private fun favourites() = Robolectric.buildActivity(FavoritesActivity::class.java,
        UserFavoritesRouter(context).buildIntent(GoToUserFavorites(FavoriteListKind.ECOMMERCE to -1L))).setup()

    /**
     * The screen tag is passed as the user_settings_screen extra, which UserSettingsActivity uses
     * to choose the fragment it shows.
     */
    private fun settings(screen: String) = Robolectric.buildActivity(UserSettingsActivity::class.java,
        Intent(context, UserSettingsActivity::class.java).putExtra("user_settings_screen", screen)).setup()

    /** Taps the Compose node under the view that shows the text (its nearest tappable ancestor). */
    private fun tap(root: View, text: String) {
        // A lambda rather than a value, so every poll searches the Compose tree again; the node
        // may appear only once the screen has loaded.
        val node = { nestedComposeNodes(root).firstOrNull { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
        idleUntil { node() != null }
        // The node that holds the text may have no click action itself, so the walk climbs parents
        // until the first one that has OnClick.
        generateSequence(node()) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        // Runs the tap's posted work before returning, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The add-to-list sheet's view model loads the user's lists at its first load (it starts in its Loading state). */
    @Test
    fun theAddToListSheetLoadsTheListsAtItsFirstLoad() {
        // Sign-in comes first, because the screen's requests carry the session it stores.
        signIn("maria@vallarel.test", "maria-pass")
        val controller = favourites()
        try {
            // The provider is scoped to the activity, so this gets the same view model the
            // activity's sheet would use.
            val lists = ViewModelProvider(controller.get())[AddToListViewModel::class.java]
            lists.onAction(FavoriteListAction.LoadFavoriteLists("1"))
            idleUntil { lists.uiState.value is FavoriteListsState.ShowFavoriteLists }

            // The state's string is the failure message, so a wrong state is visible in the
            // report.
            assertTrue(lists.uiState.value.toString(), lists.uiState.value is FavoriteListsState.ShowFavoriteLists)
            // Recorded calls read as method, path and status, for example "GET /api/favorite_lists
            // 200".
            assertTrue(server.takeCalls().any { it.startsWith("GET /api/favorite_lists 200") })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** A signed-in user without favourites is told that the list is empty, not asked to log in. */
    @Test
    fun aSignedInUsersEmptyFavouritesSaySo() {
        signIn("nikos@vallarel.test", "nikos-pass")
        val controller = favourites()
        try {
            val root = controller.get().window.decorView
            // nestedComposeNodes is called only because it lays out the Compose screens; its
            // result is thrown away. The empty-state text only counts once it is shown.
            val empty = { nestedComposeNodes(root).let { root.findViewById<TextView>(R.id.empty_state_text)?.takeIf { it.isShown } } }
            idleUntil { empty() != null }

            assertEquals("You have no favourites yet", empty()!!.text.toString())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The settings' video consent shows the creator terms, and a choice accepts them (the upload asks no more). */
    @Test
    fun theCreatorTermsAreReadAndAccepted() {
        signIn("maria@vallarel.test", "maria-pass")
        val controller = settings("vallarel.tag.user.video.consent.fragment")
        try {
            val root = controller.get().window.decorView
            idleUntil { textView(root, "Show my videos on my profile") != null }
            // Clears the requests made while the screen loaded, so only those caused by the tap
            // are checked.
            server.takeCalls()
            textView(root, "Show my videos on my profile")!!.performClick() // the terms' texts are HtmlText's views
            // Each poll adds what it takes to calls, so the requests survive for the assertion
            // below.
            idleUntil { server.takeCalls().also { calls += it }.any { it.startsWith("PATCH /api/user/creator_consent") } }

            // Exactly one consent request was sent, and it returned 200.
            assertEquals(listOf("PATCH /api/user/creator_consent 200"), calls.filter { "creator_consent" in it })
            val consent = controller.get().supportFragmentManager.fragments.filterIsInstance<ConsentFragment>().single()
            // The cast fails the test if the fetch did not succeed.
            val terms = await { consent.userDataSource.fetchCreatorConsent() } as Success
            assertEquals(listOf("full"), terms.value.items.filter { it.isApplied }.map { it.code })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * JUnit builds a new instance for every test, so this list starts empty each time.
     */
    private val calls = ArrayList<String>()

    /** A price drop's mute icon asks first; "Mute" mutes the kind, and the inbox opened again holds no price drop. */
    @Test
    fun priceDropsAreMuted() {
        signIn("maria@vallarel.test", "maria-pass")
        // Opening the inbox waits until its list has rows, so both openings below compare fully
        // loaded lists.
        val inbox = {
            val controller = Robolectric.buildActivity(NotificationsActivity::class.java).setup()
            val list = { controller.get().findViewById<RecyclerView>(android.R.id.list) as RecyclerView? }
            idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
            controller to list()!!
        }
        val (controller, list) = inbox()
        try {
            // laidOut lays the rows out at 1080 by 3000 px first; unlaid rows would have no
            // Compose nodes to search.
            val row = laidOut(list).first { it is androidx.compose.ui.platform.ComposeView && "Price drop: Aero Runner sneakers" in composeTexts(it) }
            fun clickables(node: SemanticsNode): List<SemanticsNode> =
                (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) + node.children.flatMap(::clickables)
            // The collection is depth first, so the row's own click action comes first and the
            // mute icon, nested deeper, comes last.
            val mute = composeNodes(row).first().let(::clickables).last() // the row, then its mute icon
            mute.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "Mute")
            // The mute is posted for the notification with id 1000101.
            idleUntil { server.takeCalls().also { calls += it }.any { it.startsWith("POST /api/notifications/1000101/mute") } }
            assertTrue(calls.toString(), calls.contains("POST /api/notifications/1000101/mute 200"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val (again, reloaded) = inbox()
        try {
            // Only the reviews' title and the 3 reviews remain once the price-drop group is muted.
            assertEquals(4, reloaded.adapter!!.itemCount) // maria's 3 reviews under their title
        } finally {
            again.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** A deleted account (the settings' deletion with the user's password) signs in no more. */
    @Test
    fun aDeletedAccountSignsInNoMore() {
        signIn("maria@vallarel.test", "maria-pass")
        val controller = settings("vallarel.tag.user.account.deactivation.fragment")
        try {
            val screen = { controller.get().supportFragmentManager.fragments.filterIsInstance<UserAccountDeactivationFragment>().firstOrNull() }
            idleUntil { screen()?.view != null }
            // await drives the presenter's suspending call to completion on the main looper.
            await { screen()!!.presenter.verifyAndDeleteAccount("maria-pass") }
            idleUntil { server.takeCalls().also { calls += it }.any { it.startsWith("DELETE /api/user/account") } }
            assertTrue(calls.contains("DELETE /api/user/account 200"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        // Signing in with the same password now returns a Failure.
        assertTrue(attemptSignIn("maria@vallarel.test", "maria-pass") is Failure)
    }
}
