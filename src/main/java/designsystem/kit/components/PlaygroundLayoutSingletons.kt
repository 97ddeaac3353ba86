/*
 * Holds composable lambdas as fields of one object so the same lambda instances are reused on
 * every call. layout() builds a DSKitPlaygroundLayout with a 300 dp canvas-coloured box as its
 * preview. Its controls add three 100 dp surface-coloured boxes as lazy list items, each passed as
 * a stored lambda. itemLambda is the only non-private member.
 */
package designsystem.kit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * Singleton composable lambdas for [DSKitPlaygroundLayout].
 */
internal object PlaygroundLayoutSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = { firstItem() }
    private val dividerLambda: @Composable () -> Unit = { divider() }
    private val secondItemLambda: @Composable LazyItemScope.() -> Unit = { thirdItem() }
    /**
     * Each of the three item lambdas draws the same full-width 100 dp surface box, so which helper
     * each one calls does not change what appears on screen.
     */
    private val thirdItemLambda: @Composable LazyItemScope.() -> Unit = { secondItem() }
    private val fourthItemLambda: @Composable LazyItemScope.() -> Unit = { fourthItem() }
    private val layoutLambda: @Composable () -> Unit = { layout() }

    @Composable
    private fun LazyItemScope.firstItem() {
    }

    @Composable
    private fun divider() {
        Box(Modifier.fillMaxSize().height(300.dp).background(ThemeTokens.colors.backgrounds().canvas().color()))
    }

    @Composable
    private fun LazyItemScope.secondItem() {
        Box(
            Modifier.fillMaxWidth().height(100.dp).background(ThemeTokens.colors.backgrounds().surface().color()),
        )
    }

    @Composable
    private fun LazyItemScope.thirdItem() {
        Box(
            Modifier.fillMaxWidth().height(100.dp).background(ThemeTokens.colors.backgrounds().surface().color()),
        )
    }

    @Composable
    private fun layout() {
        // The preview slot gets a stored lambda. The controls lambda runs in a LazyListScope and
        // only registers items through layoutContent.
        DSKitPlaygroundLayout(
            preview = dividerLambda,
            controls = { layoutContent() },
        )
    }

    /**
     * Registers three single items in this order, passing the stored lambdas so that item content
     * is not re-created on each call.
     */
    private fun LazyListScope.layoutContent() {
        item(content = secondItemLambda)
        item(content = thirdItemLambda)
        item(content = fourthItemLambda)
    }

    @Composable
    private fun LazyItemScope.fourthItem() {
        Box(
            Modifier.fillMaxWidth().height(100.dp).background(ThemeTokens.colors.backgrounds().surface().color()),
        )
    }
}
