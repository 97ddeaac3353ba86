/*
 * Builds a search screen as a scaffold whose body hosts SearchFragment, passing it the config,
 * context and mode as bundle arguments. The bottom bar is either a default bar with one animated
 * back action or a search input bar. Text typed in the search bar goes to SearchViewModel, whose
 * query state feeds back into the shown hint and the focus flag. isShowingSuggestions picks the
 * bottom bar and is set false when the back animation ends. The top bar's scroll behavior and a
 * shared NestedScrollDispatcher let the fragment's suggestions list drive the top bar's collapse.
 */
package gr.vallarel.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarAction
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.search.presentation.SearchBarConfig
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import navigation.SearchMode
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.SearchContext
import theme.VallarelThemeTokens
import topappbar.UiTopAppBar
import topappbar.UiTopAppBarConfiguration

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    config: SearchBarConfig,
    context: SearchContext?,
    mode: SearchMode?,
    viewModel: SearchViewModel,
    defaultBottomAppBarState: DefaultBottomAppBarState? = null
) {
    // Reading query.value during composition makes the hint and isFocused recompute on each text
    // change.
    val query = viewModel.queryState.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Starts true only when a default bottom bar state is given, and nothing here sets it back to
    // true once the back animation has set it false.
    val isShowingSuggestions = remember { mutableStateOf(defaultBottomAppBarState != null) }
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Remembered so the nestedScroll modifier and the RecyclerView attached in onUpdate share the
    // same dispatcher across recompositions.
    val dispatcherState = remember { NestedScrollDispatcher() }

    val hintFromConfig = config.hint?.takeIf { it.isNotBlank() }
    val placeholderFromContext = context?.firstPlaceholder?.takeIf { it.isNotBlank() }
    // Takes the first non-blank source, so a config hint of "  " is skipped and a non-blank
    // context placeholder is used before falling back to the string resource.
    val hint = hintFromConfig
        ?: placeholderFromContext
        ?: stringResource(R.string.search_hint)
    // A typed query is shown in place of the hint
    val hintShown = query.value.takeIf { it.isNotBlank() } ?: hint
    // The scaffold state is fixed to Content, and imePadding keeps the scaffold above the software
    // keyboard while it is shown.
    UiScaffold(
        state = ScaffoldContentState.Content,
        modifier = Modifier.imePadding(),
        topBar = {
            UiTopAppBar(
                scrollBehavior = topAppBarScrollBehavior,
                configuration = UiTopAppBarConfiguration.defaults(false),
            ) {
            }
        },
        scaffoldState = topAppBarScrollBehavior,
        bottomBar = {
            if (isShowingSuggestions.value && defaultBottomAppBarState != null) {
                // Clearing before adding means each recomposition of this branch leaves exactly
                // one AnimateBack action instead of piling up duplicates.
                defaultBottomAppBarState.items.clear()
                defaultBottomAppBarState.items.add(
                    BottomAppBarAction.AnimateBack(
                        defaultBottomAppBarState.enableBackButton,
                        onAnimationEnd = { isShowingSuggestions.value = false }
                    )
                )
                UiDefaultBottomAppBar(state = defaultBottomAppBarState)
            } else {
                // Keyed on Unit, so this runs once each time the search bar branch enters
                // composition, for example right after the back animation ends: it requests focus,
                // then hides the keyboard.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                    keyboard?.hide()
                }
                // isFocused is true while the query is blank, and the hint carries the typed query
                // whenever one exists.
                UiSearchBottomAppBar(
                    onTextChange = viewModel::onTextChange,
                    onSearch = viewModel::onSearch,
                    hint = JustText(NonBlankString(hintShown)),
                    isFocused = query.value.isBlank(),
                    focusRequester = focusRequester
                )
            }
        },
        content = {
            AndroidFragment<SearchFragment>(
                modifier = Modifier
                    .fillMaxSize()
                    .background(VallarelThemeTokens.colors.background.primary)
                    .nestedScroll(
                        connection = topAppBarScrollBehavior.nestedScrollConnection,
                        dispatcher = dispatcherState
                    ),
                arguments = bundleOf(
                    "arg_search_bar_config" to config,
                    "arg_search_context" to context,
                    "arg_search_mode" to mode,
                ),
                onUpdate = { fragment ->
                    // Lets the suggestions list take part in the top bar's nested scrolling
                    fragment.view
                        ?.findViewById<RecyclerView>(R.id.search_suggestions_list)
                        ?.attachToRecyclerView(
                            dispatcher = dispatcherState
                        )
                }
            )
        }
    )
}
