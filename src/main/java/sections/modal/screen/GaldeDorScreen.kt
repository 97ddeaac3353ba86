/*
 * Draws a modal body chosen by a three-way state: a loading indicator, a content view, or an empty
 * placeholder. The content view stacks a title, a main section list and an optional footer list,
 * all drawn through one shared section renderer. By default that renderer is remembered from the
 * action callback. A snackbar slot is layered over the bottom edge in every state.
 */
package sections.modal.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import composables.CenteredProgressIndicator as LoadingIndicator
import components.interceptClicks
import delegate.SectionList
import delegate.DelegatesRenderer as SectionRenderer
import com.niobiumlabs.android.apps.vallarel.R
import galdedor.ShowingContent as GaldeDorContentState
import galdedor.ChangeType.Empty as GaldeDorEmptyState
import galdedor.ChangeType.Loading as GaldeDorLoadingState
import galdedor.ActionEffect as GaldeDorState
import vallarel.sdk.action.Action
import theme.AppTheme

@Composable
internal fun GaldeDorScreen(
    state: GaldeDorState,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit,
    renderer: SectionRenderer = rememberGaldeDorDelegatesRenderer(onAction),
    snackbar: @Composable () -> Unit,
) {
    // The Box lets the snackbar stack on top of the state content; navigationBarsPadding keeps
    // both clear of the system navigation bar.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .background(AppTheme.colors.background.screen)
    ) {
        // Loading and empty are matched as single objects, while content is matched by type so its
        // fields are smart-cast for GaldeDorContent.
        when (state) {
            // The minimum height is the same one the empty view uses, so the modal keeps its size
            // when switching between these states.
            GaldeDorLoadingState -> LoadingIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = GaldeDorDimens.dimension)
            )

            is GaldeDorContentState -> GaldeDorContent(
                state,
                renderer,
                onDismiss
            )

            GaldeDorEmptyState -> EmptyGaldeDor(onDismiss)
        }

        // Declared after the state content, so it is drawn above it, including above the updating
        // overlay.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            snackbar()
        }
    }
}

@Composable
private fun GaldeDorContent(
    state: GaldeDorContentState,
    renderer: SectionRenderer,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        galdeDorTitle(text = state.title, onDismiss = onDismiss)

        // With fill = false the list takes only the height it needs but can shrink, so a long list
        // scrolls and the footer below stays visible.
        SectionList(
            sections = state.sections,
            renderer = renderer,
            modifier = Modifier.weight(1.0f, fill = false)
        )

        // A null bottomSections means no footer is drawn.
        state.bottomSections?.let { footerSections ->
            // Footer sections are shown without overscroll effects
            CompositionLocalProvider(LocalOverscrollFactory provides null) {
                SectionList(sections = footerSections, renderer = renderer)
            }
        }
    }
    // The overlay is emitted beside the Column into the caller's Box, so fillMaxSize covers the
    // whole content area; the 0.7 alpha lets the content show through.
    if (state.isUpdating) {
        // Dims the content and blocks interaction with it while loading
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.screen.copy(alpha = 0.7f))
                .interceptClicks()
        )
    }
}

@Composable
private fun EmptyGaldeDor(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = GaldeDorDimens.dimension)
    ) {
        galdeDorTitle(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding(),
            onDismiss = onDismiss
        )

        // A null contentDescription marks the image as decorative for accessibility, and the tint
        // recolours it with the theme's tertiary icon colour.
        Image(
            painter = painterResource(R.drawable.no_results),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon.tertiary)
        )
    }
}
