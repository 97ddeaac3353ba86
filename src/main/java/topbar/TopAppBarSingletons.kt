/*
 * Builds placeholder top app bars. Four private lambdas each call UiTopAppBar with a different mix
 * of slot contents, and each slot is itself a cached lambda that draws a coloured Box. Every
 * variant uses a yellow container, so the bars differ only in which slots are filled.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Coloured placeholder boxes stand in for the title, navigation icon and actions of UiTopAppBar.
@OptIn(ExperimentalMaterial3Api::class)
internal object TopAppBarSingletons {
    /**
     * Shared no-op slot contents, so any caller needing an empty slot reuses one stable instance
     * instead of allocating a new lambda.
     */
    val emptyContentLambda: @Composable () -> Unit = { }
    val emptyScopedLambda: @Composable RowScope.() -> Unit = { }

    private val topBarWithActionsLambda: @Composable () -> Unit = { topBarWithActions() }
    private val titledBarLambda: @Composable () -> Unit = { titledTopBar() }
    private val topBarWithTitleLambda: @Composable () -> Unit = { topBarWithTitle() }
    private val searchTopBarLambda: @Composable () -> Unit = { searchTopBar() }
    private val scopedActionRowLambda: @Composable RowScope.() -> Unit = { scopedActionRow() }

    private val actionRowLambda: @Composable () -> Unit = { actionRowBody() }

    private val scopedIconRowLambda: @Composable RowScope.() -> Unit = { scopedIconRow() }

    private val rowIconLambda: @Composable () -> Unit = { rowIconBody() }

    @Composable
    private fun searchTopBar() {
        // Only the first slot gets content, the blue strip. pinnedScrollBehavior() is composable
        // and remembers its state, so each bar call gets a behaviour of its own.
        UiTopAppBar(
            spacerLambda,
            null,
            null,
            TopAppBarDefaults.pinnedScrollBehavior(),
            containerColor = Color.Yellow,
        )
    }

    @Composable
    private fun rowIconBody() {
        Box(
            modifier = Modifier.fillMaxWidth().height(CollapsedHeight).background(Color.Blue),
        )
    }

    @Composable
    private fun topBarWithActions() {
        // Fills all three slots with the blue strip, the red 40 dp box and the green RowScope box.
        UiTopAppBar(
            rowIconLambda,
            actionRowLambda,
            scopedActionRowLambda,
            TopAppBarDefaults.pinnedScrollBehavior(),
            containerColor = Color.Yellow,
        )
    }

    @Composable
    private fun topBarWithTitle() {
        // Passes the blue strip and the red box, with null for the RowScope slot.
        UiTopAppBar(
            paddedRowLambda,
            actionsRowLambda,
            null,
            TopAppBarDefaults.pinnedScrollBehavior(),
            containerColor = Color.Yellow,
        )
    }

    @Composable
    private fun actionRowBody() {
        Box(
            modifier = Modifier.size(40.dp).background(Color.Red),
        )
    }

    @Composable
    private fun RowScope.scopedActionRow() {
        // Declared as a RowScope extension so its lambda fits the receiver-typed third slot,
        // though it uses no RowScope members.
        Box(
            modifier = Modifier.size(40.dp).background(Color.Green),
        )
    }

    @Composable
    private fun titledTopBar() {
        // Pairs the blue strip with the green RowScope box and passes null for the middle slot.
        UiTopAppBar(
            paddedRowAltLambda,
            null,
            scopedIconRowLambda,
            TopAppBarDefaults.pinnedScrollBehavior(),
            containerColor = Color.Yellow,
        )
    }

    @Composable
    private fun RowScope.scopedIconRow() {
        Box(
            modifier = Modifier.size(40.dp).background(Color.Green),
        )
    }

    /**
     * These vals follow the functions that read them. That works because those functions run only
     * during composition, after the object has finished initialising.
     */
    private val actionsRowLambda: @Composable () -> Unit = { actionsRow() }

    @Composable
    private fun actionsRow() {
        Box(
            modifier = Modifier.size(40.dp).background(Color.Red),
        )
    }

    /**
     * spacerBody, paddedSpacer and paddedSpacerAlt draw identical blue strips, each with its own
     * lambda, so changing one leaves the other variants unchanged.
     */
    private val spacerLambda: @Composable () -> Unit = { spacerBody() }

    @Composable
    private fun spacerBody() {
        Box(
            modifier = Modifier.fillMaxWidth().height(CollapsedHeight).background(Color.Blue),
        )
    }

    private val paddedRowLambda: @Composable () -> Unit = { paddedSpacer() }

    @Composable
    private fun paddedSpacer() {
        Box(
            modifier = Modifier.fillMaxWidth().height(CollapsedHeight).background(Color.Blue),
        )
    }

    private val paddedRowAltLambda: @Composable () -> Unit = { paddedSpacerAlt() }

    @Composable
    private fun paddedSpacerAlt() {
        Box(
            modifier = Modifier.fillMaxWidth().height(CollapsedHeight).background(Color.Blue),
        )
    }
}
