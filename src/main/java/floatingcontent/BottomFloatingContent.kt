/*
 * Stacks an optional filters floating button above the cart overview widget, with a small gap
 * between them. When a filters state is given, it sets the button's side (end when right is true,
 * otherwise start) and supplies its indicator. Filters clicks go to onFiltersClick, and the
 * widget's actions go to onAction.
 */
package floatingcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.content.FiltersButtonState
import app.resources4.CartOverviewWidget
import com.niobiumlabs.android.apps.vallarel.R
import fab.Fab
import fab.FabAttributes
import theme.AppTheme
import vallarel.sdk.action.Action
import widget.WidgetState

/**
 * The listing's floating bottom content: the filters button, on the side its state gives, above
 * the cart overview card. Without a filters state only the card shows.
 */
@Composable
fun BottomFloatingContent(
    cartOverviewState: WidgetState,
    filtersButtonState: FiltersButtonState?,
    onAction: (Action) -> Unit,
    onFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds the gap only between children, so a lone card gets no gap above it.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        // When the state is null, the Box is left out of composition rather than hidden.
        filtersButtonState?.let { state ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = if (state.right) Alignment.CenterEnd else Alignment.CenterStart,
            ) {
                // createIndicator is called again each time this block recomposes.
                Fab(
                    state.createIndicator(),
                    FabAttributes(
                        fabIcon = ImageVector.vectorResource(R.drawable.ic_blp_filters),
                        fabLabel = stringResource(R.string.listing_filters),
                        containerColor = AppTheme.colors.background.accent.primary,
                        contentColor = AppTheme.colors.text.onAccent,
                        onClickFabListener = onFiltersClick,
                    ),
                )
            }
        }
        // The card comes last in the column, so it sits below the button.
        CartOverviewWidget(cartOverviewState, onAction)
    }
}
