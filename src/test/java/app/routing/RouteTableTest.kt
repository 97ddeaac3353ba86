/*
 * Builds a route table from a set of RouteSource specs, turns it into a dispatcher, and dispatches
 * actions against a Robolectric activity. Each started intent is read back from the activity's
 * shadow. One test checks the target activity and extras for the locker help page, a product, a
 * web view, an unknown url, and a server action of type "defer" converted with toAction. The other
 * checks that a courier tracking action without a url converts to no action.
 */
package app.routing

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import gr.vallarel.common.router.DeferredActionActivity
import gr.vallarel.common.router.RouteSource
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.webview.WebViewActivity
import gr.vallarel.widgets.locker.bottomsheet.LockerHelpWebviewActivity
import navigation.dispatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.CourierTrackingType
import vallarel.sdk.data.rest.model.RestRequest
import vallarel.sdk.data.rest.model.RestRouteActionExtras
import vallarel.sdk.data.rest.model.RestRouteTrackingExtras
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.GoToWebView

@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @Test
    fun routeKeysAndServerActionsStartTheirScreens() {
        // A real created Activity, so its shadow records every activity it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Only these specs are registered, and each dispatch below must be handled by one of them.
        val agent = RouteTableFactory.build(
            emptyMap(),
            setOf(
                RouteSource.routeSpec01(),
                RouteSource.routeSpec02(activity),
                RouteSource.routeSpec03(activity),
                RouteSource.routeSpec06(activity),
                RouteSource.routeSpec20(),
                RouteSource.routeSpec23(),
                RouteSource.routeSpec29(activity),
            ),
        ).createDispatcher()
        // Takes the next started intent off the shadow's record, so each check reads the intent
        // from the dispatch just before it.
        fun next(): Intent = shadowOf(activity).nextStartedActivity

        dispatch(activity, agent, GoToLockerHelpCenterWebView("https://help.example.gr/lockers"))
        next().let {
            assertEquals(LockerHelpWebviewActivity::class.java.name, it.component?.className)
            assertEquals("https://help.example.gr/lockers", it.getStringExtra("url"))
        }

        dispatch(activity, agent, GoToSku(42L))
        next().let {
            assertEquals(SkuVerticalActivity::class.java.name, it.component?.className)
            // -1 is returned when the extra is missing, so the check fails if the id was not put.
            assertEquals(42L, it.getLongExtra("abstract_sku_id", -1))
        }

        dispatch(activity, agent, GoToWebView(WebUrl.parse("https://www.example.gr/account/orders")!!))
        next().let {
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
            assertEquals("https://www.example.gr/account/orders", it.getStringExtra("url"))
        }

        // No registered spec claims this url, and the expected result is an ACTION_VIEW intent
        // with the url as its data.
        dispatch(activity, agent, GoToUrl("https://www.example.gr/unknown"))
        next().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.example.gr/unknown", it.dataString)
        }

        // A server action of the registered type "defer" goes through RouteRegistry's mapper.
        val serverAction = RestAction(
            type = "defer",
            extras = RestRouteActionExtras(request = RestRequest(url = "https://api.example.gr/coupons/1", httpMethod = "post")),
        )
        // toAction can give null, as the last test shows, so the non-null assertion also checks
        // that "defer" converts.
        dispatch(activity, agent, serverAction.toAction()!!)
        next().let {
            assertEquals(DeferredActionActivity::class.java.name, it.component?.className)
            // The request travels as a Parcelable extra and is read back with its expected class.
            val request = IntentCompat.getParcelableExtra(it, "request", ApiDefinedRequest::class.java)!!
            assertEquals("https://api.example.gr/coupons/1", request.url.value)
        }
    }

    /** A courier tracking action that the server sends without the courier's url leads nowhere instead of crashing. */
    @Test
    fun aCourierTrackingActionWithoutAUrlGivesNoAction() {
        val tracking = RestAction(
            type = "courier_tracking",
            extras = RestRouteActionExtras(courierTracking = RestRouteTrackingExtras(CourierTrackingType.SLM)),
        )
        // The tracking extras carry only the courier type, with no url.
        assertNull(tracking.toAction())
    }
}
