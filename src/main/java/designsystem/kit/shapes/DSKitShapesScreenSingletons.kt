/*
 * Holds shared composable lambdas for the shapes screen's sections and its full content.
 */
package designsystem.kit.shapes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object DSKitShapesScreenSingletons {
    /**
     * Both section lambdas need a ColumnScope receiver, so they can only be invoked within a
     * Column's content.
     */
    val sectionPlaceholderLambda: @Composable ColumnScope.() -> Unit = {
        ShapesScale()
    }

    val sectionBodyLambda: @Composable ColumnScope.() -> Unit = {
        DSKitShapesPlayground()
    }

    // Item actions are ignored on this screen.
    private val screenContentLambda: @Composable () -> Unit = {
        ShapesScreen(navigate = { })
    }
}
