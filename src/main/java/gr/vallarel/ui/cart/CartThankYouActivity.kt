/*
 * Shows the order thank-you screen and keeps the bottom app bar state from the previous route.
 * onCreate finishes the activity if the session is logged out or no order code is found, and only
 * then sets Compose content. One lazily created view model feeds both the UI and the bar-state
 * interceptor. Back dispatches GoToHome.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.IntentCompat
import activity.setThemedContent
import app.api.AuthSession
import app.bottomappbar.BottomAppBarViewModel
import app.navigation.ScreenConfiguration
import app.navigation.dispatch
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import javax.inject.Inject
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToHome

class CartThankYouActivity : BaseThankYouActivity() {

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val viewModel: BottomAppBarViewModel by lazy { createViewModel() }

    private fun createViewModel(): BottomAppBarViewModel {
        return defaultBottomAppBarViewModelFactory.create(
            activity = this,
            previousBottomAppBarState = routeKey?.getBottomAppBarState()
        ).value
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor { getBottomAppBarState() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this) {
            dispatch(agent = agent, action = GoToHome())
        }

        if (!session.isLoggedIn()) {
            finish()
            return
        }

        val orderCode: String = extractOrderCode() ?: run {
            finish()
            return
        }

        setThemedContent {
            // collectAsState recomposes the screen whenever the view model emits, and it passes
            // null states through.
            val state: BottomAppBarState? by viewModel.stateFlow.collectAsState()
            UiCartThankYou(orderCode = orderCode, state = state)
        }
    }

    private fun getBottomAppBarState(): BottomAppBarState? {
        return viewModel.stateFlow.value
    }

    // Falls back to the last path segment of a "thankyou" deep link
    private fun extractOrderCode(): String? {
        // An order_code extra takes priority. Otherwise a path such as thankyou/ABC123 yields
        // ABC123, and thankyou/a/b yields b. A path of thankyou alone, or any other first segment,
        // yields null.
        return IntentCompat.getParcelableExtra(intent, "order_code", NonBlankString::class.java)?.value ?: run {
            val pathSegments = intent.data?.pathSegments
            if (pathSegments.isNullOrEmpty()) null
            else if (pathSegments[0] != "thankyou" || pathSegments.size < 2) null
            else pathSegments.last()
        }
    }

    companion object
}
