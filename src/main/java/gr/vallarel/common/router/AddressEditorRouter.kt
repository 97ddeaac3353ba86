/*
 * Turns a GoToAddressEditor route key into an Intent for UserAddressEditorActivity, carrying the
 * key's address under the "user_address" extra; canHandle and routeKeyType both select that key
 * type.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.settings.UserAddressEditorActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToAddressEditor
import vallarel.sdk.router.RouteKey

class AddressEditorRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToAddressEditor>
        get() = GoToAddressEditor::class

    override fun buildIntent(key: RouteKey): Intent {
        // The cast throws ClassCastException for any other key type, so callers should check
        // canHandle before building the intent.
        val userAddress = (key as GoToAddressEditor).address
        return Intent(context, UserAddressEditorActivity::class.java)
            .putExtra("user_address", userAddress)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToAddressEditor
}
