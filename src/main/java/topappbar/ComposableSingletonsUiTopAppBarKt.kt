/*
 * Holds composable lambdas as object-level values, so each is created once and reused instead of
 * rebuilt on every call. The greeting lambda draws a green, full-width 40 dp strip with centered
 * text. The navigation-icon lambda places that greeting inside a UiTopAppBar with a pinned scroll
 * behavior. The empty lambda emits no UI.
 */
package topappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas shared by the top app bar.
 */
object ComposableSingletonsUiTopAppBarKt {
    val EmptyLambdaContent: @Composable () -> Unit = { renderEmpty() }

    /**
     * Typed with a BoxScope receiver because renderGreeting is a BoxScope extension, which matches
     * the trailing content slot UiTopAppBar accepts elsewhere.
     */
    private val GreetingLambdaContent: @Composable BoxScope.() -> Unit = { renderGreeting() }

    private val NavigationIconLambdaContent: @Composable () -> Unit = { renderNavigationIcon() }

    @Composable
    private fun renderEmpty() {
    }

    @Composable
    private fun BoxScope.renderGreeting() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.Green),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "Hi!")
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    private fun renderNavigationIcon() {
        // No configuration is passed, so the bar falls back to its own default configuration, with
        // the greeting lambda as its content.
        UiTopAppBar(
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            content = GreetingLambdaContent
        )
    }
}
