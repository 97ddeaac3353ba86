package gr.vallarel.ui.posts.favoritedlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiException
import com.niobiumlabs.android.apps.vallarel.R
import favorites.FavoritePostListener
import favorites.FavoritePostPresenterComponent
import gr.vallarel.common.router.FavoritedListRouter
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.router.GoToFavoritedList

/**
 * A post's like (a short video's heart) and who liked it, through the post's "Liked by" screen (its router's,
 * injected by the app's component) and the like component on the screen's data source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PostLikesJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /** The Jackets short video (a short video is its category's, under its id), not yet liked. */
    private val video = FavoriteSection(null, false, 20, "short_video", "", false)

    /**
     * The signed-in user's like is counted and lists them on "Liked by" after the data file's liker (Nikos), whose row
     * offers Follow and, once followed, Following (its unfollow); the unlike counts them off.
     */
    @Test
    fun likeAPostAndSeeWhoLikedIt() {
        signIn("maria@vallarel.test", "maria-pass")
        onLikedBy { fragment, shown ->
            val rows = {
                laidOut(fragment().view!!.findViewById<RecyclerView>(android.R.id.list)!!)
                    .filter { it.id == R.id.social_connection_name }.associate { name ->
                        (name as TextView).text.toString() to (name.parent as View).let {
                            listOf<View>(it.findViewById(R.id.social_connection_follow_button)!!,
                                it.findViewById(R.id.social_connection_following_button)!!)
                        }
                    }
            }
            var liked: FavoritePostClickData? = null
            val likes = likes(fragment(), shown) { liked = it }

            run { likes.toggleFavorite(FavoritePostClickData(video, 0)) }
            fragment().loadData()
            idleUntil { rows().size == 2 }
            assertEquals(listOf("nikos@vallarel.test", "maria@vallarel.test"), rows().keys.toList())
            val nikos = { rows().getValue("nikos@vallarel.test") }
            assertEquals(listOf(true, false), nikos().map { it.isShown }) // Follow offered, not Following
            nikos()[0].performClick()
            idleUntil { nikos()[1].isShown }
            assertEquals(listOf(false, true), nikos().map { it.isShown }) // Following offered: it unfollows

            run { likes.toggleFavorite(liked!!) }
            assertEquals(listOf("liked 2", "unliked 1"), shown)
        }
    }

    /** Signed out, the like asks for the login first (the server's refusal is not shown). */
    @Test
    fun aSignedOutLikeAsksForTheLoginFirst() = onLikedBy { fragment, shown ->
        run { likes(fragment(), shown) {}.toggleFavorite(FavoritePostClickData(video, 0)) }
        assertEquals(listOf("login first"), shown)
    }

    private fun onLikedBy(block: (fragment: () -> FavoritedListFragment, shown: MutableList<String>) -> Unit) {
        val intent = FavoritedListRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToFavoritedList(video))
        val controller = Robolectric.buildActivity(FavoritedListActivity::class.java, intent).setup()
        try {
            val fragment = { controller.get().supportFragmentManager.fragments.filterIsInstance<FavoritedListFragment>().single() }
            idleUntil { fragment().view != null }
            block(fragment, mutableListOf())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The like component as the short video's screen joins it, on the fragment's data source; tells [shown] what it reports. */
    private fun likes(fragment: FavoritedListFragment, shown: MutableList<String>, onLiked: (FavoritePostClickData) -> Unit) =
        FavoritePostPresenterComponent(fragment.favoritePostsDataSource).apply {
            setListener(object : FavoritePostListener {
                override fun onFavoritePostClick(clickData: FavoritePostClickData) {
                    shown += (if (clickData.favoriteSection!!.isFavorite) "liked " else "unliked ") + clickData.favoriteSection!!.count
                    onLiked(clickData)
                }
                override fun openFavoritePost(clickData: FavoritePostClickData) {
                    shown += "login first"
                }
                override fun onFavoriteActionFailed(error: ApiException, isAfterLogin: Boolean) {
                    shown += "failed " + error.code + " " + error.message
                }
            })
        }

    /** Runs the toggle as the screens do, its answer delivered on the main looper. */
    private fun run(call: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.Unconfined).launch { call() }
        idleUntil { job.isCompleted }
    }
}
