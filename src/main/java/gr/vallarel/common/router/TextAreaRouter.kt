/*
 * Opens SkzTextAreaActivity for a GoToSkzTextArea key, copying the key's activity title and its
 * text area configuration into two separate extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.widgets.textarea.SkzTextAreaActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSkzTextArea
import vallarel.sdk.router.RouteKey

class TextAreaRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToSkzTextArea>
        get() = GoToSkzTextArea::class

    override fun buildIntent(key: RouteKey): Intent {
        val goToSkzTextAreaRouteKey = key as GoToSkzTextArea
        // Both extras are set inside apply on the Intent that is returned, and only these two
        // values of the key reach the screen.
        return Intent(context, SkzTextAreaActivity::class.java).apply {
            putExtra("activity.title", goToSkzTextAreaRouteKey.activityTitle)
            putExtra("text.area.configuration", goToSkzTextAreaRouteKey.configuration)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSkzTextArea
}
