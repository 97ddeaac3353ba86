/*
 * Maps a GoToTelephone route key to an ACTION_DIAL intent; routeKeyType and canHandle name the
 * same key class that buildIntent casts to.
 */
package gr.vallarel.common.router

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToTelephone
import vallarel.sdk.router.RouteKey

/**
 * Opens the dialer with the key's number; needs no Context.
 */
class TelephoneRouter : RouteSpec() {

    override val routeKeyType: KClass<out RouteKey>
        get() = GoToTelephone::class

    /**
     * The number goes after "tel:" unencoded, and the cast throws for any other key type.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (key as GoToTelephone).number))

    override fun canHandle(key: RouteKey): Boolean = key is GoToTelephone
}
