/*
 * Holds one shared, empty composable content lambda for a box scope.
 */
package ui.home.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object NavBoxSectionSingletons {
    val contentLambda: @Composable BoxScope.() -> Unit = {}
}
