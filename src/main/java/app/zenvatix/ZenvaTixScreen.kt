/*
 * Renders a searchable list of staging servers from a ZenvaTixScreenState and reports user actions
 * through callbacks, keeping no state of its own. ZenvaTixScreen picks a layout for each state:
 * either a full loading screen, or a Scaffold whose search field, optional clear button and body
 * are all read from the same state. The search field is controlled by the state. Each edit goes to
 * doOnSearch, and the field shows only the searchText of whatever state comes back. Server rows
 * report taps through doOnServerClick and mark the selected server with accent colours. The list
 * fades its top and bottom edges while it can scroll.
 */
package app.zenvatix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary
import gr.vallarel.ui.zenvatix.presentation.StagingServerUiItem
import screens2.LoadingScreen
import screenstate.Loading
import app.zenvatix.mvi.SearchNoResults
import app.zenvatix.mvi.ShowingZenvaTix
import app.zenvatix.mvi.ZenvaTixScreenState
import theme.ThemeTokens

/**
 * The caller's modifier goes on the outermost layout of either branch, so it sizes both the
 * loading screen and the Scaffold.
 */
@Composable
fun ZenvaTixScreen(
    screenState: ZenvaTixScreenState,
    doOnSearch: (String) -> Unit,
    doOnClearClick: () -> Unit,
    doOnServerClick: (StagingServerUiItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading replaces the whole screen, with no search bar. Every other state gets the Scaffold,
    // but only SearchNoResults and ShowingZenvaTix render a body; any other state shows just
    // the search field over an empty background.
    when (screenState) {
        is Loading -> LoadingScreen(modifier = modifier)
        else -> {
            // The base background token is applied both through the modifier and through
            // backgroundColor, so the area behind the bars and behind the body has the same
            // colour.
            Scaffold(
                modifier = modifier
                    .fillMaxWidth()
                    .background(ThemeTokens.colors.background.base),
                topBar = {
                    val text = when (screenState) {
                        is ShowingZenvaTix -> screenState.searchText
                        is SearchNoResults -> screenState.searchText
                        else -> ""
                    }
                    SearchField(
                        text = text,
                        doOnSearch = doOnSearch,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = ThemeTokens.spacing.medium,
                                vertical = ThemeTokens.spacing.small,
                            ),
                    )
                },
                bottomBar = {
                    if (screenState is ShowingZenvaTix && screenState.showClearButton) {
                        // The clear button needs both ShowingZenvaTix and its showClearButton
                        // flag, so SearchNoResults never shows it, even while a search is active.
                        ClearButton(
                            doOnClearClick = doOnClearClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = ThemeTokens.spacing.medium,
                                    vertical = ThemeTokens.spacing.medium,
                                ),
                        )
                    }
                },
                backgroundColor = ThemeTokens.colors.background.base,
            ) { innerPadding ->
                when (screenState) {
                    is SearchNoResults -> {
                        // innerPadding keeps the body from being drawn under the search bar at the
                        // top and the clear button at the bottom.
                        NoResultsFound(
                            screenState = screenState,
                            modifier = Modifier.padding(innerPadding),
                        )
                    }
                    is ShowingZenvaTix -> {
                        // The results list gets the same innerPadding. Its height therefore
                        // shrinks when the clear button appears.
                        ZenvaTix(
                            screenState = screenState,
                            doOnServerClick = doOnServerClick,
                            modifier = Modifier.padding(innerPadding),
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * A thin wrapper that only sets the label. This is the one label in the file read from string
 * resources; the other visible texts are fixed in code.
 */
@Composable
private fun ClearButton(
    doOnClearClick: () -> Unit,
    modifier: Modifier,
) {
    ButtonOutlinedTertiary(
        text = stringResource(R.string.filters_clear),
        onClick = doOnClearClick,
        modifier = modifier,
    )
}

@Composable
private fun NoResultsFound(
    screenState: SearchNoResults,
    modifier: Modifier,
) {
    // Centres the fixed message across the full width, using the tertiary content colour so it
    // reads as secondary to the search field.
    Text(
        text = "No staging servers found",
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeTokens.spacing.medium),
        color = ThemeTokens.colors.content.neutral.tertiary,
        textAlign = TextAlign.Center,
        style = ThemeTokens.typography.body.regular.medium,
    )
}

/**
 * Text typed here shows up only if the next state carries it back as searchText. In any state
 * other than the two searchable ones, the field is reset to empty.
 */
@Composable
private fun SearchField(
    text: String,
    doOnSearch: (String) -> Unit,
    modifier: Modifier,
) {
    // The default indicator lines are made transparent, and the border modifier outlines the field
    // instead. The unfocused label colour is also transparent, so the "Search" label is visible
    // only while the field has focus.
    TextField(
        value = text,
        onValueChange = doOnSearch,
        modifier = modifier.border(
            width = ThemeTokens.shapes.borders.thin,
            color = ThemeTokens.colors.border.neutral.strong,
            shape = ThemeTokens.shapes.small,
        ),
        textStyle = ThemeTokens.typography.label.strong.medium,
        label = { Text(text = "Search") },
        shape = ThemeTokens.shapes.small,
        colors = TextFieldDefaults.textFieldColors(
            textColor = ThemeTokens.colors.content.neutral.primary,
            backgroundColor = Color.Transparent,
            cursorColor = ThemeTokens.colors.content.neutral.secondary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = ThemeTokens.colors.content.neutral.primary,
            unfocusedLabelColor = Color.Transparent,
        ),
    )
}

/**
 * Opting in to ExperimentalMaterialApi is what allows the clickable Card overload with onClick. A
 * tap passes this same item back to the caller, which decides whether selection changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableStagingServerUiItem(
    server: StagingServerUiItem,
    doOnServerClick: (StagingServerUiItem) -> Unit,
    modifier: Modifier,
) {
    // isSelected drives two things at once, the border colour and the text colour. Selected rows
    // use accent tokens and other rows use neutral tokens.
    Card(
        onClick = { doOnServerClick(server) },
        modifier = modifier,
        shape = ThemeTokens.shapes.medium,
        backgroundColor = ThemeTokens.colors.background.surface.elevated,
        border = BorderStroke(
            width = ThemeTokens.shapes.borders.thin,
            color = if (server.isSelected) {
                ThemeTokens.colors.border.accent.strong
            } else {
                ThemeTokens.colors.border.neutral.subtle
            },
        ),
    ) {
        // The padded, full-width Text sets the card's size and gives the whole row as its tap
        // area.
        Text(
            text = server.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeTokens.spacing.medium,
                    vertical = ThemeTokens.spacing.small,
                ),
            color = if (server.isSelected) {
                ThemeTokens.colors.content.accent.strong
            } else {
                ThemeTokens.colors.content.neutral.primary
            },
            style = ThemeTokens.typography.body.regular.medium,
        )
    }
}

/**
 * Box content alignment is BottomCenter. The bottom fade has no align modifier and depends on this
 * alignment, while the top fade overrides it with TopCenter.
 */
@Composable
private fun ZenvaTix(
    screenState: ShowingZenvaTix,
    doOnServerClick: (StagingServerUiItem) -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The list state is created outside the LazyColumn so the fade overlays can read
        // canScrollBackward and canScrollForward. When those values change, the overlays
        // recompose.
        val listState = rememberLazyListState()
        // The content padding has no top value, so the first item starts flush with the top edge.
        // Spacing with spacedBy adds gaps only between items, never before the first or after the
        // last.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = ThemeTokens.spacing.medium,
                end = ThemeTokens.spacing.medium,
                bottom = ThemeTokens.spacing.small,
            ),
            verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.extraSmall),
        ) {
            // Each row takes the plain Modifier, so its width comes from the LazyColumn item
            // constraints minus the horizontal content padding.
            items(screenState.servers) { server ->
                SelectableStagingServerUiItem(
                    server = server,
                    doOnServerClick = doOnServerClick,
                    modifier = Modifier,
                )
            }
        }
        // Fades over the list edges while more items can be scrolled to
        AnimatedVisibility(
            visible = listState.canScrollBackward,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut(),
            label = "top_fade_animation",
        ) {
            // The gradient runs from the background colour to transparent, top to bottom. Items
            // scrolled under it seem to fade out at the top edge over a band one medium spacing
            // tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeTokens.spacing.medium)
                    .background(
                        Brush.verticalGradient(
                            listOf(ThemeTokens.colors.background.base, Color.Transparent),
                        ),
                    ),
            )
        }
        // This overlay has no align modifier, so the enclosing Box's BottomCenter alignment pins
        // it to the bottom edge.
        AnimatedVisibility(
            visible = listState.canScrollForward,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "bottom_fade_animation",
        ) {
            // This gradient runs the opposite way, from transparent to the background colour, so
            // the band darkens into the background toward the bottom of the list.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeTokens.spacing.medium)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, ThemeTokens.colors.background.base),
                        ),
                    ),
            )
        }
    }
}
