/*
 * Shows grocery categories as a grid of tappable cards inside a content-state scaffold. The
 * incoming state is mapped to a scaffold content state, and only the showing state renders
 * anything in the content slot. There, a column count is derived from the available width, and
 * categories are laid out row by row in a lazy list. Each card's click passes that item's action
 * to the action handler read from the composition local. The top bar title lives in remembered
 * state: it is written while the content composes and shows the loading string until then.
 */
package ui.groceries.categories

import actions.LocalActionHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.groceries.GroceriesCategoryItem
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import scaffold.ContentStateScaffold
import scaffold.ScaffoldContentState
import shapes.screenShape
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToLeafCategory
import categories.CategoriesState
import categories.EmptyCategories as Empty
import categories.CategoriesError as Failure
import categories.Loading as Idle
import categories.ShowingCategories
import theme.VallarelTheme
import topappbar.UiTitleTopAppBar

/**
 * Five fixed items; the first three carry a pair of UrlImage values and the last two have no
 * image, so both branches of GridCell's image check occur. Each `!!` throws if UrlImage.create
 * returns null for its string.
 */
val sampleCategories: List<GroceriesCategoryItem> = listOf(
	GroceriesCategoryItem(
		action = GoToLeafCategory(listId = 1L, title = "Category 1"),
		name = NonBlankString("First item"),
		image = ThemedUrlImage(
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
		),
	),
	GroceriesCategoryItem(
		action = GoToLeafCategory(listId = 2L, title = "Category 2"),
		name = NonBlankString("Second item"),
		image = ThemedUrlImage(
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
		),
	),
	GroceriesCategoryItem(
		action = GoToLeafCategory(listId = 3L, title = "Category 3"),
		name = NonBlankString("Third item"),
		image = ThemedUrlImage(
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
			UrlImage.create("https://some.image.url/that/will_not_load/because?preview=true")!!,
		),
	),
	GroceriesCategoryItem(
		action = GoToLeafCategory(listId = 4L, title = "Category 4"),
		name = NonBlankString("Fourth item"),
		image = null,
	),
	GroceriesCategoryItem(
		action = GoToLeafCategory(listId = 5L, title = "Category 5"),
		name = NonBlankString("Fifth item"),
		image = null,
	),
)

/**
 * One card: either an optional circular image or a spacer of equal height, then the centred name.
 * The whole Surface is clickable and reports taps only through onClick.
 */
@Composable
private fun GridCell(
	item: GroceriesCategoryItem,
	modifier: Modifier = Modifier,
	onClick: () -> Unit,
) {
	// Remembered so the same interaction source, and with it the ripple state, survives
	// recompositions of this cell.
	val interactionSource = remember { MutableInteractionSource() }
	Surface(
		modifier = modifier
			.clickable(
				interactionSource = interactionSource,
				indication = ripple(),
			) {
				onClick()
			},
		shape = VallarelTheme.shapes.card,
		color = VallarelTheme.colors.background.neutral.primary,
		border = BorderStroke(
			width = 1.dp,
			color = VallarelTheme.colors.border.base.default,
		),
	) {
		Column(
			modifier = Modifier
				.padding(all = VallarelTheme.spacing.medium)
				.fillMaxWidth(),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.Top,
		) {
			val image = item.image
			if (image == null) {
				// Keeps cells without an image as tall as the ones with one
				Spacer(
					modifier = Modifier.height(
						height = dimensionResource(
							id = R.dimen.filter_groups_grid_root_cell_image_height
						) + VallarelTheme.spacing.medium
					)
				)
			} else {

				// The URL comes from image.forTheme with the current system dark-theme flag. The
				// fixed height plus the bottom padding equals the Spacer's height in the other
				// branch, so both kinds of cell line up.
				AsyncImage(
					model = image.forTheme(isSystemInDarkTheme()).url,
					contentDescription = null,
					modifier = Modifier
						.padding(bottom = VallarelTheme.spacing.medium)
						.width(
							width = dimensionResource(
								id = R.dimen.filter_groups_grid_root_cell_image_width
							)
						)
						.height(dimensionResource(
							id = R.dimen.filter_groups_grid_root_cell_image_height
						))
						.clip(CircleShape),
					alignment = Alignment.Center,
					contentScale = ContentScale.Fit,
				)


			}

			// Fills the width and centres the text, so long names wrap beneath the image instead
			// of widening the cell.
			Text(
				text = item.name.string,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = VallarelTheme.spacing.small),
				textAlign = TextAlign.Center,
				color = VallarelTheme.colors.text.base.secondary,
				style = VallarelTheme.typography.heading.xxxs.regular,
			)
		}
	}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroceriesCategoriesScreen(
    state: CategoriesState,
) {
    // Starts empty, so the top bar falls back to the loading string. It only gets a value when the
    // content slot composes the showing state. Because it is state, that write recomposes the top
    // bar with the new title.
    var uiTitle by remember {
        mutableStateOf(value = "")
    }
    val listState = rememberLazyListState()
    // Read once here and handed down, so grid cells invoke it without reading the composition
    // local themselves.
    val actionHandler = LocalActionHandler.current
    // Both Failure and Empty map to Error. loadingContent and errorContent are empty lambdas
    // below, so those states draw nothing in their own slots.
    val uiState = when (state) {
        Idle -> {
            ScaffoldContentState.Loading
        }
        is ShowingCategories -> {
            ScaffoldContentState.Content
        }
        is Failure -> {
            ScaffoldContentState.Error
        }
        Empty -> {
            ScaffoldContentState.Error
        }
    }

    ContentStateScaffold(
        contentState = uiState,
        modifier = Modifier
            .clip(screenShape(VallarelTheme.shapes.sheet))
            .nestedScroll(
                connection = rememberNestedScrollInteropConnection()
            ),
        topBar = {
            UiTitleTopAppBar(
                title = JustText(NonBlankString(uiTitle.ifBlank {
                    // Also used if state.title is blank, which keeps the NonBlankString wrapper
                    // fed with a non-blank value.
                    stringResource(R.string.loading)
                })),
                scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                navigationIcon = {},
            )
        },
        loadingContent = {},
        errorContent = {},
        content = {
            if (state is ShowingCategories) {
                // Assigned during composition, and only while the state is ShowingCategories. The
                // title therefore stays at its last value, or empty, in the other states.
                uiTitle = state.title
                RootFilterGroupsContent(
                    listState = listState,
                    showingState = state,
                    actionHandler = actionHandler,
                )
            }

        }
    )
}

/**
 * Lays categories out as a grid, using a LazyColumn of rows rather than a lazy grid. Each cell
 * sends its item's action to actionHandler.
 */
@Composable
private fun RootFilterGroupsContent(
	listState: LazyListState,
	showingState: ShowingCategories,
	actionHandler: (Action) -> Unit,
) {
	// Target cell width used only to decide how many columns fit; actual cells are sized by
	// cellWidth.
	val width: Dp = 180.dp
	BoxWithConstraints(
		modifier = Modifier
			.padding(horizontal = VallarelTheme.spacing.medium, vertical = VallarelTheme.spacing.small),
	) {
		val categories = showingState.categories
		// At least two columns, more when the available width fits cells of [width]
		val columns = max(2, floor(maxWidth / width).toInt())
		// Despite the name, this gap is used both between rows and between cells within a row.
		val verticalSpacing = VallarelTheme.spacing.small
		// The gaps between columns are subtracted first. For example, maxWidth 560dp gives
		// floor(3.11) = 3 columns and cells of (560dp − 2 × spacing) / 3. At 300dp, floor(1.67) =
		// 1 is raised to 2 by max.
		val cellWidth = (maxWidth - (columns - 1) * verticalSpacing) / columns
		LazyColumn(
			modifier = Modifier.fillMaxSize(),
			state = listState,
			verticalArrangement = Arrangement.spacedBy(verticalSpacing),
			contentPadding = PaddingValues(
				bottom = with(LocalDensity.current) {
					// The bottom navigation-bar inset, converted from pixels to dp, lets the last
					// row scroll clear of the bar.
					WindowInsets.navigationBars.getBottom(this).toDp()
				}
			)
		) {
			// Rounds up so a partial last row is kept. For example, 5 items in 2 columns gives
			// ceil(2.5) = 3 rows, and an empty list gives 0 rows.
			val rows = ceil(categories.size.toFloat() / columns).toInt()
			// Lazy items are rows, not categories, so each item composes up to `columns` cells.
			items(
				count = rows
			) { rowIndex ->
				Row(
					modifier = Modifier
						.height(IntrinsicSize.Min)
						.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(verticalSpacing),
					verticalAlignment = Alignment.CenterVertically
				) {
					for (cellColumn in 0 until columns) {
						// Row-major index. For example, with 2 columns, row 2 column 1 gives 2 × 2
						// + 1 = 5.
						val index = rowIndex * columns + cellColumn

						// Slots past the end of the list are left empty. Because every cell keeps
						// cellWidth, a short last row stays aligned with the columns above.
						if (index <= categories.size - 1) {
							val item = categories[index]
							// fillMaxHeight inside a Row sized IntrinsicSize.Min gives every cell
							// in a row the height of its tallest cell.
							GridCell(
								item,
								Modifier
									.width(cellWidth)
									.fillMaxHeight(),
								onClick = { actionHandler(item.action) }
							)
						}
					}
				}
			}
		}
	}
}
