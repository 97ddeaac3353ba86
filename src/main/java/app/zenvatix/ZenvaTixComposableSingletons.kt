/*
 * Keeps composable lambdas as single stored instances, so each property returns the same lambda
 * object on every access. Each lambda forwards to a private composable: a "Search" label, two 50
 * dp gradient strips for animated-visibility content, and a screen shown with a fixed no-results
 * state and no-op callbacks.
 */
package app.zenvatix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.zenvatix.mvi.SearchNoResults
import gr.vallarel.ui.zenvatix.presentation.StagingServerUiItem
import theme.AppThemeTokens
import theme.bodyText
import theme.content
import theme.cta400

internal object ZenvaTixComposableSingletons {
    val searchLambda: @Composable () -> Unit = {
        searchContent()
    }

    val visibleLambdaOne: @Composable (AnimatedVisibilityScope) -> Unit = {
        visibleContentOne(it)
    }

    val visibleLambdaTwo: @Composable (AnimatedVisibilityScope) -> Unit = {
        visibleContentTwo(it)
    }

    private val queryLambda: @Composable () -> Unit = {
        queryContent()
    }

    @Composable
    private fun visibleContentOne(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Differs from visibleContentTwo only in gradient direction: this strip fades from the
        // cta400 color at the top to transparent at the bottom.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppThemeTokens.colors.cta400.color,
                            Color.Transparent
                        )
                    )
                )
        )
    }

    @Composable
    private fun searchContent() {
        Text(
            text = "Search",
            color = AppThemeTokens.colors.content.primaryOnDark.color,
            style = AppThemeTokens.typography.bodyText.pro.smallMedium
        )
    }

    @Composable
    private fun visibleContentTwo(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Mirror of visibleContentOne, with transparent at the top and cta400 at the bottom, over
        // the same 50 dp full-width box.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppThemeTokens.colors.cta400.color
                        )
                    )
                )
        )
    }

    @Composable
    private fun queryContent() {
        // Uses a constant query. Because the three handlers below discard their input, searching,
        // clearing or tapping a server changes nothing here.
        ZenvaTixScreen(
            screenState = SearchNoResults(query = "some random query"),
            doOnSearch = ::ignoreQuery,
            doOnClearClick = ::ignoreClick,
            doOnServerClick = ::ignoreItemClick
        )
    }

    /**
     * These signatures match the handler parameters ZenvaTixScreen takes for search text, clear
     * clicks and server item clicks, so they can be passed as function references.
     */
    private fun ignoreQuery(q: String) {}
    private fun ignoreClick() {}
    private fun ignoreItemClick(item: StagingServerUiItem) {}
}
