/*
 * Shows a sheet with a titled top bar and the experiment controls: the close button calls
 * onDismiss, and the body changes with the screen state. The first load shows a loader. Once
 * content is present, the control list is shown, and every action from the list is passed on to
 * onAction. The column takes 85% of the height the parent allows. For example, 800 px of available
 * height gives 680 px.
 */
package experiments.control

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.experiments.ExperimentsControlScreenState
import app.experiments.ShowingContent
import app.experiments.ShowingInitialLoading
import app.domain.util.orNullIfBlank
import appbar.centeredTitleTopAppBarWithClose
import com.niobiumlabs.android.apps.vallarel.R
import composables.UiCircularLoader
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import theme.DesignTokens

@Composable
fun ExperimentsControlScreen(
    screenState: ExperimentsControlScreenState,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit,
) {
    // The list state is created outside the when below, so the scroll position is kept while the
    // state changes between loading and content.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.85f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The !! throws if orNullIfBlank returns null for the title resource, so that string must
        // give a non-null value.
        centeredTitleTopAppBarWithClose(
            title = JustText(
                stringResource(R.string.experiments_modal_title)
                    .orNullIfBlank!!,
                null,
            ),
            onClose = onDismiss,
        )

        // The when covers exactly two states: ShowingInitialLoading shows a loader at the fixed
        // sheet height, and ShowingContent shows the list.
        when (screenState) {
            is ShowingInitialLoading -> UiCircularLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ExperimentControlDimens.sheetHeight)
                    .padding(DesignTokens.spacing.small),
            )

            is ShowingContent -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(
                        if (screenState.isLoading()) 0.7f
                        else 1f
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The list stays on screen during a reload. It is dimmed to 0.7 alpha while
                // isLoading() is true and drawn fully opaque otherwise.
                ExperimentControlList(
                    controls = screenState.getExperimentControls(),
                    listState = listState,
                    onAction = { onAction(it) },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(DesignTokens.colors.background.surface.primary)
                        .padding(
                            horizontal = DesignTokens.spacing.medium,
                            vertical = DesignTokens.spacing.xLarge,
                        ),
                )
            }
        }
    }
}
