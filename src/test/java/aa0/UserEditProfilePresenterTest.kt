/*
 * Checks that loading a user's profile fills the Instagram field with the social link's URL. The
 * gateway is a dynamic proxy that answers only fetchUserSettings, and the view is a proxy that
 * records every call it gets by method name and arguments.
 */
package aa0

import api.UserGateway
import app.profile.SocialPlatform
import app.profile.UserProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Success
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.SocialLink
import vallarel.sdk.domain.entities.user.User

class UserEditProfilePresenterTest {

    @Test
    fun theInstagramFieldShowsTheLinksUrl() {
        val link = SocialLink("maria.runs", WebUrl.parseOrNull("https://instagram.com/maria.runs"),
            UrlImage("https://img.vallarel.test/ig.png"), SocialPlatform.INSTAGRAM)
        // A call to any gateway method other than fetchUserSettings throws, so the test surfaces
        // any extra request.
        val gateway = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserGateway::class.java)) { _, method, _ ->
            if (method.name == "fetchUserSettings") Success(UserProfile(User(uuid = "user-501", socialLinks = listOf(link)), emptyList()))
            else throw UnsupportedOperationException(method.name)
        } as UserGateway
        val shown = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = UserEditProfilePresenter(gateway).apply {
            // Java proxies pass null args for methods without parameters, hence orEmpty.
            attach(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserEditProfileView::class.java)) { _, method, args ->
                shown += method.name to args.orEmpty().toList()
                null
            } as UserEditProfileView)
        }

        // runBlocking lets loadUserProfile finish before the assertion reads the recorded calls.
        runBlocking { presenter.loadUserProfile("user-501") }

        // single fails unless showInstagram came exactly once, and its one argument must be the
        // full URL, not the handle.
        assertEquals(listOf("https://instagram.com/maria.runs"), shown.single { it.first == "showInstagram" }.second)
    }
}
