/*
 * Maps a GoToAccount route key to an intent for UserAccountActivity that carries no extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.account.UserAccountActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.RouteKey

/**
 * Opens the user's account screen; it reads no extras.
 */
class AccountRouter(private val context: Context) : RouteSpec() {

    /**
     * This is the key class the spec declares; canHandle tests for the same type.
     */
    override val routeKeyType: KClass<GoToAccount>
        get() = GoToAccount::class

    /**
     * The key's content is ignored, so every GoToAccount produces the same intent.
     */
    override fun buildIntent(key: RouteKey): Intent = Intent(context, UserAccountActivity::class.java)

    override fun canHandle(key: RouteKey): Boolean = key is GoToAccount
}
