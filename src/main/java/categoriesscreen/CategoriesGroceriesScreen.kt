/*
 * The categories state is drawn as one full-screen layout per case: a spinner, a centred line of
 * text, or a scrolling list. The list takes its action handler from the composition through
 * LocalActionHandler and gives each tapped row's action to it. Spacing, colours and type styles
 * all come from AppTheme.
 */
package categoriesscreen

import activity.LocalActionHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.groceries.GroceriesCategoryItem
import categories.CategoriesError
import categories.CategoriesState
import categories.EmptyCategories
import categories.Loading
import categories.ShowingCategories
import coil.compose.AsyncImage
import theme.AppTheme

/**
 * The groceries categories screen: a progress indicator while loading, the error's message, or the
 * titled list of categories; tapping a category runs its action.
 */
@Composable
fun CategoriesGroceriesScreen(state: CategoriesState) {
    when (state) {
        // The indicator is centred in a box that fills the screen, so it sits mid-screen whatever
        // the parent's size.
        Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is CategoriesError -> CenteredText(state.error.message.orEmpty())
        // An empty result draws an empty string in the same centred box, so the screen is blank
        // rather than missing.
        EmptyCategories -> CenteredText("")
        is ShowingCategories -> CategoriesList(state.title, state.categories)
    }
}

@Composable
private fun CenteredText(text: String) {
    // Padding comes after fillMaxSize, so a long error message wraps inside the screen inset by
    // the large spacing on every side.
    Box(Modifier.fillMaxSize().padding(AppTheme.spacing.large), contentAlignment = Alignment.Center) {
        Text(text = text, color = AppTheme.colors.text.primary)
    }
}

@Composable
private fun CategoriesList(title: String, categories: List<GroceriesCategoryItem>) {
    // The handler is read here in composable scope because clickable's lambda is not composable
    // and cannot read a composition local itself.
    val onAction = LocalActionHandler.current
    LazyColumn(Modifier.fillMaxSize()) {
        // The title is the list's first item, so it scrolls away with the categories instead of
        // staying pinned.
        item {
            Text(
                text = title,
                modifier = Modifier.padding(AppTheme.spacing.large),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title.medium.regular,
            )
        }
        // No key is given, so rows are tracked by position; a reordered list rebinds rows in
        // place.
        items(categories) { category ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(category.action) }
                    .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A category without an image gets no image slot, so its name starts at the row's
                // padding. The image asks for its dark variant when the system theme is dark.
                // Because padding comes after size, the picture is drawn in 40dp minus the medium
                // spacing.
                category.image?.let {
                    AsyncImage(
                        model = it.getImage(isSystemInDarkTheme()).url,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).padding(end = AppTheme.spacing.medium),
                    )
                }
                Text(text = category.name.value, color = AppTheme.colors.text.primary)
            }
        }
    }
}
