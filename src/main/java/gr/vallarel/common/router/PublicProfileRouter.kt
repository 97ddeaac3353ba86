/*
 * Turns a GoToPublicProfile key into an intent for UserPublicProfileActivity, passing the inner
 * value of the user id under "public.user.id".
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.userprofile.UserPublicProfileActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.RouteKey

/**
 * Opens a user's public profile for the user id in the key.
 */
class PublicProfileRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToPublicProfile>
        get() = GoToPublicProfile::class

    /**
     * userId is unwrapped to its value, so the extra holds the raw id rather than the wrapper
     * type; a key of any other type fails the cast.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, UserPublicProfileActivity::class.java)
            .putExtra("public.user.id", (key as GoToPublicProfile).userId.value)

    override fun canHandle(key: RouteKey): Boolean = key is GoToPublicProfile
}
