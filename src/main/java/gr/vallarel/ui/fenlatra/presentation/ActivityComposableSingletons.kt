/*
 * Holds two reusable composable lambdas: a skeleton placeholder and an empty-state screen that
 * draws the empty_state drawable at the default empty-screen height.
 */
package gr.vallarel.ui.fenlatra.presentation

import androidx.compose.runtime.Composable

import com.niobiumlabs.android.apps.vallarel.R

import categorynav.UiSkeleton
import screens2.EmptyScreen
import screens2.EmptyScreenDefaults

internal object ActivityComposableSingletons {
    val emptyStateScreen: @Composable () -> Unit = {
        UiSkeleton()
    }

    val emptyStateIconRow: @Composable () -> Unit =
        @Composable {
            EmptyScreen(
                emptyStateRes = R.drawable.empty_state,
                height = EmptyScreenDefaults.height,
            )
        }
}
