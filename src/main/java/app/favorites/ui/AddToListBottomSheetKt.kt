/*
 * Shows a bottom sheet for adding one favorite to the user's favorite lists. It has a fixed "all
 * the favorites" row, a create-list row, and then the user's own lists, and it asks for more lists
 * when the list is scrolled to its end. AddToListBottomSheet collects the view model's state and
 * tracks the scroll position, and it turns end-of-list events and row clicks into view-model
 * actions. AddToListBottomSheetBody only draws the state it is given. It reports each Error state
 * through a callback and keeps showing the lists carried by that state. The LazyListScope helpers
 * add rows and a spinner to the column, and FavoriteListItem draws each row.
 */
package app.favorites.ui

import config.AddToListViewModel
import config.FavoriteListsState
import config.FavoriteListAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.GenericBottomSheet
import coil.compose.AsyncImage
import app.favorites.ui2.FavoriteListUiItem
import com.niobiumlabs.android.apps.vallarel.R
import app.visibility.rememberScrollContext
import shapes.topRounded
import theme.AppTheme

/**
 * The same favoriteId goes into both the load action and the select action, so each sheet works
 * for a single favorite. Creating a list and showing errors are left to the caller through the two
 * callbacks.
 */
@Composable
fun AddToListBottomSheet(
    favoriteId: String,
    favoriteImage: String,
    viewModel: AddToListViewModel,
    onCreateListClickListener: () -> Unit,
    onShowErrorListener: (String) -> Unit,
) {
    // collectAsState recomposes the sheet whenever uiState emits a new state, and the body then
    // redraws from that state.
    val state by viewModel.uiState.collectAsState()
    // This one LazyListState is given both to the scroll context and to the LazyColumn in the
    // body. If they were different objects, the end-of-list flag would not follow the list the
    // user actually scrolls.
    val listState = rememberLazyListState()
    val scrollContext = rememberScrollContext(listState)
    // Read into a plain Boolean so it can serve as the key of the LaunchedEffect below.
    val shouldRequestDataLoad = scrollContext.isBottom

    // Requests the next page once the list has been scrolled to its end
    LaunchedEffect(shouldRequestDataLoad) {
        // Sent from an effect keyed on the end-of-list flag, so the action goes out once each time
        // the end is reached rather than on every recomposition.
        if (shouldRequestDataLoad) {
            viewModel.onAction(FavoriteListAction.LoadFavoriteLists(favoriteId))
        }
    }

    GenericBottomSheet(
        header = { Text("Add to favorite list") },
    ) {
        // The body never changes state itself. A click on a list row becomes a SelectFavoriteList
        // action carrying that row and the favoriteId, and the view model decides what follows.
        AddToListBottomSheetBody(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            lazyListState = listState,
            state = state,
            favoriteImage = favoriteImage,
            onAddToListClickListener = {
                viewModel.onAction(FavoriteListAction.SelectFavoriteList(it, favoriteId))
            },
            onCreateClickListener = onCreateListClickListener,
            onShowErrorListener = onShowErrorListener,
        )
    }
}

/**
 * Stateless. It draws whatever FavoriteListsState it is handed and sends user input out through
 * the callbacks only.
 */
@Composable
fun AddToListBottomSheetBody(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    state: FavoriteListsState,
    favoriteImage: String,
    onAddToListClickListener: (FavoriteListUiItem) -> Unit,
    onCreateClickListener: () -> Unit,
    onShowErrorListener: (String) -> Unit,
) {
    if (state is FavoriteListsState.Error) {
        // Keyed on the state value, so the error callback runs once when an Error state arrives.
        // It runs again only for an Error value that is not equal to the previous one, and plain
        // recompositions do not repeat it.
        LaunchedEffect(state) {
            onShowErrorListener(state.message)
        }
    }
    // The nested-scroll interop connection lets scrolling inside this list cooperate with a
    // View-based nested-scrolling parent. The rounded-top background is drawn behind all items,
    // including the fixed rows.
    LazyColumn(
        modifier =
            modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .background(
                    color = AppTheme.colors.background.sheet.primary,
                    shape = topRounded(AppTheme.shapes.large),
                ),
        state = lazyListState,
    ) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        }
        item {
            // A synthetic row with an empty id, the caller's image, the "all the favorites" label
            // and both boolean fields false. Because isSelected is true, its trailing icon is
            // always the plain check. It passes no onClick, so the default no-op applies and
            // tapping it does nothing.
            FavoriteListItem(
                uiItem =
                    FavoriteListUiItem(
                        "",
                        favoriteImage,
                        stringResource(R.string.favorite_list_all_the_favorites),
                        false,
                        false,
                    ),
                isSelected = true,
            )
        }
        item {
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        }
        item {
            CreateListItem(onCreateClickListener)
        }
        // Loading carries no lists, so while loading only the spinner row follows the fixed rows.
        // Every other state, Error included, draws the lists it carries.
        when (state) {
            is FavoriteListsState.Loading -> {
                drawFavoriteListItems(emptyList(), onAddToListClickListener, true)
            }

            is FavoriteListsState.ShowFavoriteLists -> {
                drawFavoriteListItems(state.favoriteLists, onAddToListClickListener)
            }

            is FavoriteListsState.AddToFavoriteLists -> {
                drawFavoriteListItems(state.favoriteLists, onAddToListClickListener)
            }

            is FavoriteListsState.RemoveFromFavoriteLists -> {
                drawFavoriteListItems(state.favoriteLists, onAddToListClickListener)
            }

            is FavoriteListsState.Error -> {
                drawFavoriteListItems(state.favoriteLists, onAddToListClickListener)
            }
        }
    }
}

/**
 * Padding is applied before clickable, so the xLarge vertical space around the row lies outside
 * the click target. Only the icon tile and the text area respond to taps.
 */
@Composable
fun CreateListItem(onClickListener: () -> Unit) {
    Row(
        modifier =
            Modifier
                .padding(vertical = AppTheme.spacing.xLarge)
                .fillMaxWidth()
                .clickable { onClickListener() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tile of fixed size with a rounded background, and the create icon centred inside it.
        Box(
            modifier =
                Modifier
                    .size(AddToListDimens.createIconBackgroundSize)
                    .background(AppTheme.colors.background.secondary, AppTheme.shapes.large),
        ) {
            Image(
                modifier =
                    Modifier
                        .size(AddToListDimens.createIconSize)
                        .align(Alignment.Center),
                painter = painterResource(R.drawable.ic_create_new_list),
                contentDescription = null,
            )
        }
        Text(
            text = stringResource(R.string.favorite_list_create_new_list),
            style = AppTheme.typography.title.medium.regular,
            color = AppTheme.colors.text.neutral.primary,
            modifier = Modifier.padding(start = AppTheme.spacing.medium),
        )
    }
}

/**
 * Adds one lazy item per list. The spinner row goes after those items, and only when isLoading is
 * true.
 */
private fun LazyListScope.drawFavoriteListItems(
    favoriteList: List<FavoriteListUiItem>,
    onAddToListClickListener: (FavoriteListUiItem) -> Unit,
    isLoading: Boolean = false,
) {
    // Items are created by count and index with no key, so Compose identifies each row by its
    // position. If the lists are reordered or inserted, row state follows the index and not the
    // list.
    items(favoriteList.size) { index ->
        val item = favoriteList[index]
        FavoriteListItem(
            uiItem = item,
            onClick = { onAddToListClickListener(item) },
        )
    }
    // Placed after the rows, so on Loading, which passes an empty list, the spinner is the only
    // item drawn here.
    if (isLoading) {
        drawLoadingItem()
    }
}

/**
 * A single full-width item with a centred indeterminate progress indicator.
 */
private fun LazyListScope.drawLoadingItem() {
    item {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Draws one list row: photo, title, a public or private marker, and a trailing status badge. As in
 * CreateListItem, the padding comes before clickable, so the padded edges are not clickable.
 * fillMaxWidth after clickable still stretches the row across the width.
 */
@Composable
fun FavoriteListItem(
    uiItem: FavoriteListUiItem,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Row(
        modifier =
            modifier
                .padding(horizontal = AppTheme.spacing.large)
                .padding(vertical = AppTheme.spacing.xSmall)
                .clickable { onClick() }
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The photo is cropped to the fixed dimensions with small rounded corners, whatever
            // the source image's aspect ratio.
            AsyncImage(
                model = uiItem.photo,
                contentDescription = null,
                modifier =
                    Modifier
                        .width(AddToListDimens.imageWidth)
                        .height(AddToListDimens.imageHeight)
                        .clip(AppTheme.shapes.small),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.small))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = uiItem.title,
                    style = AppTheme.typography.body.medium.regular,
                    color = AppTheme.colors.text.neutral.primary,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // isPublic chooses both the lock icon and the keyword text below, so the two
                    // always agree.
                    Image(
                        painter =
                            if (uiItem.isPublic) {
                                painterResource(R.drawable.ic_unlock_public_list)
                            } else {
                                painterResource(R.drawable.ic_lock_public_list)
                            },
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(AppTheme.spacing.xSmall))
                    Text(
                        text =
                            if (uiItem.isPublic) {
                                stringResource(R.string.favorite_list_public_keyword)
                            } else {
                                stringResource(R.string.favorite_list_private_keyword)
                            },
                        style = AppTheme.typography.caption.small.regular,
                        color = AppTheme.colors.text.neutral.secondary,
                    )
                }
            }
        }
        // A 22dp circle filled with the brand colour when the list already contains the favorite,
        // and transparent otherwise.
        Box(
            modifier =
                Modifier
                    .size(22.dp)
                    .background(
                        if (uiItem.containsFavorite) AppTheme.colors.brand.primary.base else Color.Transparent,
                        CircleShape,
                    ),
        ) {
            // isSelected takes priority over containsFavorite. For example, isSelected false with
            // containsFavorite true shows the selected check on the brand circle, while both false
            // shows the add icon on a transparent circle.
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter =
                    if (isSelected) {
                        painterResource(R.drawable.ic_check_favorite_list)
                    } else if (uiItem.containsFavorite) {
                        painterResource(R.drawable.ic_check_favorite_list_selected)
                    } else {
                        painterResource(R.drawable.ic_add_to_favorite_list)
                    },
                contentDescription = null,
            )
        }
    }
}
