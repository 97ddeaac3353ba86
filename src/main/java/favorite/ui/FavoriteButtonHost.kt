/*
 * Renders a favorite toggle button for one item and keeps its checked state in sync with the view
 * model. One effect collects screen states while the lifecycle allows and stores the latest in
 * local state. Another asks the view model for the item's status whenever the item changes. Clicks
 * dispatch a toggle carrying the value the button currently shows.
 */
package favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttons.ButtonSize
import app.buttons.ButtonStyle
import favorites.actions.FavoriteItemsActions
import favorites.actions.FavoriteItemsScreenState
import vallarel.sdk.domain.entities.favorites.FavoriteItem

@Composable
fun FavoriteButtonHost(
    favoriteItem: FavoriteItem,
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyle = ButtonStyle.Filled,
    buttonSize: ButtonSize = ButtonSize.Small,
    viewModel: FavoriteItemsViewModel = hiltViewModel()
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    var favoriteState by remember {
        mutableStateOf(FavoriteItemsScreenState.ShowingCurrentStateOfAllFavoriteButtons())
    }
    // A status in the collected map wins over the item's own flag. For example, a map of {7: true}
    // with itemId 7 shows checked even if isFavorite is false, while an id absent from the map
    // falls back to the flag.
    val isFavorite by remember(favoriteState, favoriteItem) {
        derivedStateOf {
            favoriteState.favoriteStatus[favoriteItem.itemId] ?: favoriteItem.isFavorite
        }
    }

    LaunchedEffect(lifecycle) {
        viewModel.collectState(lifecycle) { state ->
            when (state) {
                is FavoriteItemsScreenState.ShowingCurrentStateOfAllFavoriteButtons -> favoriteState = state
            }
        }
    }
    LaunchedEffect(favoriteItem) {
        viewModel.dispatch(FavoriteItemsActions.FavoriteStatusRequested(favoriteItem))
    }
    // Keyed on isFavorite so the dispatched currentIsFavorite matches what the button shows at
    // click time.
    val onClick = remember(viewModel, favoriteItem, isFavorite) {
        {
            viewModel.dispatch(
                FavoriteItemsActions.FavoriteToggled(
                    id = favoriteItem.itemId,
                    currentIsFavorite = isFavorite,
                    url = favoriteItem.url
                )
            )
        }
    }

    ButtonState(
        checked = isFavorite,
        onClick = onClick,
        modifier = modifier,
        style = buttonStyle,
        size = buttonSize
    )
}
