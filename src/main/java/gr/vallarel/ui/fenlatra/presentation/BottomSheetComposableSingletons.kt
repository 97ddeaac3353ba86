/*
 * Holds two reusable composable lambdas that the category sheet uses as its loading content (a
 * skeleton) and its error content (the empty_state drawable at the default height).
 */
package gr.vallarel.ui.fenlatra.presentation

import androidx.compose.runtime.Composable

import com.niobiumlabs.android.apps.vallarel.R

import app.categorynav.compose.UiSkeleton
import screens2.EmptyScreen
import screens2.EmptyScreenDefaults

internal object BottomSheetComposableSingletons {
    val emptyStateScreen: @Composable () -> Unit = {
        UiSkeleton()
    }

    val emptyStateIconRow: @Composable () -> Unit =
        @Composable {
            EmptyScreen(
                iconRes = R.drawable.empty_state,
                iconSize = EmptyScreenDefaults.height
            )
        }
}
