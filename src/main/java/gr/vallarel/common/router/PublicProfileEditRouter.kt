/*
 * Opens UserEditProfileActivity for one user and passes, under "public.user.id", the raw value
 * taken from the key's userId.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.userprofile.UserEditProfileActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPublicProfileEdit
import vallarel.sdk.router.RouteKey

class PublicProfileEditRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToPublicProfileEdit> = GoToPublicProfileEdit::class

    override fun buildIntent(key: RouteKey): Intent {
        val edit = key as GoToPublicProfileEdit
        return Intent(context, UserEditProfileActivity::class.java)
            .putExtra("public.user.id", edit.userId.value)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToPublicProfileEdit
}
