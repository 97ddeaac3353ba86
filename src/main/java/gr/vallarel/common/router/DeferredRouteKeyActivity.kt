/*
 * Turns a WebUrl passed in the launching intent into navigation. It asks urlToActionDataSource to
 * resolve the URL inside lifecycleScope. A RouteKey result is handed to RouteNavigator and a
 * failure shows its message; either way the activity then finishes.
 */
package gr.vallarel.common.router

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import datasource.UrlToActionDataSource
import deferredroute.DeferredRouteViewModel
import app.api.ApiException
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.RouteNavigator
import outcome.ActionFailure
import outcome.ActionSuccess
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.RouteKey

class DeferredRouteKeyActivity : RouteActivity<Any, DeferredRouteViewModel>() {

    @Inject
    lateinit var urlToActionDataSource: UrlToActionDataSource

    override fun createViewModel(): DeferredRouteViewModel = DeferredRouteViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "web.url" extra there is nothing to resolve, so the activity closes before any
        // request starts.
        val webUrl = IntentCompat.getParcelableExtra(intent, "web.url", WebUrl::class.java) ?: return finish()

        lifecycleScope.launch {
            when (val result = urlToActionDataSource.fetchAction(webUrl)) {
                is ActionSuccess -> {
                    // Actions that are not route keys leave the activity open
                    val routeKey = (result.data as? RouteKey) ?: return@launch
                    RouteNavigator.navigate(this@DeferredRouteKeyActivity, routeContext(), routeKey)
                }
                is ActionFailure -> {
                    val exception = result.error as ApiException
                    showError(exception.message)
                }
            }
            // Reached after navigating or showing the error; the non-RouteKey branch returns
            // before this point.
            finish()
        }
    }

    companion object
}
