/*
 * Drives SocialConnectionsPresenter with a fake IdentityApi and a view built with
 * java.lang.reflect.Proxy that records each call into shown. The factory signs in as user-501, so
 * refreshing user-501 counts as one's own lists. The tests check which empty state each user and
 * mode shows, and that a follow change rewrites only the matching row. They also check that a
 * failed page shows an error without blocking a later refresh.
 */
package app.norvovex

import api.IdentityApi
import api.UserStore
import app.api.ApiException
import app.api.request.ApiClientBase
import app.profile.FollowAction
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.KeyValueUseCase
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.SocialConnectionMode

/** The rules of the followers and following lists that the screen leaves to its presenter. */
class SocialConnectionsPresenterTest {
    /** What the presenter showed: each view call's name and arguments. */
    private val shown = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Both API calls answer an empty bundle with no pagination, so every refresh finds nothing.
     */
    private val presenter = presenter(object : IdentityApi { // no one follows or is followed
        override suspend fun linkAccount(id: String, useCase: KeyValueUseCase) = noOne()
        override suspend fun unlinkAccount(id: String, useCase: KeyValueUseCase) = noOne()
        private fun noOne() = Success(SocialConnectionsBundle(emptyList(), SocialConnectionsExtra(null)))
    })

    private fun presenter(api: IdentityApi) = SocialConnectionsPresenter(
        api,
        FollowActionPresenterComponent(ApiClientBase(null, null, null, null, null)),
        object : UserStore { // signed in as user-501
            override var user: User? = User(uuid = "user-501")
            override val isLoggedIn = true
        },
    ).apply {
        // Each view call is recorded before the proxy returns null, so shown keeps the presenter's
        // calls in order.
        attach(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocialConnectionsView::class.java)) { _, method, args ->
            shown += method.name to args.orEmpty().toList()
            null
        } as SocialConnectionsView)
    }

    @Test
    fun anEmptyListShowsTheEmptyStateOfOnesOwnOrAnothersFollowersOrFollowing() {
        runBlocking {
            // Own id first, then another user's, each with every SocialConnectionMode. The
            // expected names fix both the order and that no other view call happens.
            for (userId in listOf("user-501", "user-502")) {
                SocialConnectionMode.entries.forEach { presenter.refreshConnections(userId, it) }
            }
        }
        assertEquals(listOf("showEmptyOwnFollowers", "showEmptyOwnFollowing", "showEmptyFollowers", "showEmptyFollowing"),
            shown.map { it.first })
    }

    @Test
    fun aFollowChangesTheRowsOfThatUserAlone() {
        fun row(uuid: String, action: FollowAction) = SocialConnection(NonBlankString(uuid), null, NonBlankString(uuid), action)
        // Both rows start as FOLLOW, and the UI model says user-502 is now UNFOLLOW.
        presenter.updateConnectionsFollowState(listOf(row("user-502", FollowAction.FOLLOW), row("user-503", FollowAction.FOLLOW)),
            FollowListUiModel(FollowAction.UNFOLLOW, "user-502"))
        // Exactly one updateConnections call is expected, with user-502 flipped and user-503
        // unchanged.
        assertEquals("updateConnections" to listOf(listOf(row("user-502", FollowAction.UNFOLLOW), row("user-503", FollowAction.FOLLOW))),
            shown.single())
    }

    @Test
    fun aFailedPageLetsTheListLoadAgain() {
        val row = SocialConnection(NonBlankString("user-502"), null, NonBlankString("user-502"), FollowAction.FOLLOW)
        val page = Success(SocialConnectionsBundle(listOf(row), SocialConnectionsExtra(Pagination(2, 0, 0, 1, 20, true))))
        // the first page comes, the next one fails, then the user refreshes the list
        val answers = ArrayDeque(listOf(page, Failure(ApiException("offline", ApiException.ErrorCode.API, null)), page))
        // Both API methods take the next answer off one queue, so the three calls get page,
        // failure, page in that order, whichever method the mode uses.
        val following = presenter(object : IdentityApi {
            override suspend fun linkAccount(id: String, useCase: KeyValueUseCase) = answers.removeFirst()
            override suspend fun unlinkAccount(id: String, useCase: KeyValueUseCase) = answers.removeFirst()
        })
        runBlocking {
            following.refreshConnections("user-501", SocialConnectionMode.FOLLOWING)
            following.loadMoreConnections("user-501", SocialConnectionMode.FOLLOWING)
            following.refreshConnections("user-501", SocialConnectionMode.FOLLOWING)
        }
        // The failed page shows an error, and the refresh after it still loads and shows data.
        assertEquals(listOf("setData", "showError", "setData"), shown.map { it.first })
    }
}
