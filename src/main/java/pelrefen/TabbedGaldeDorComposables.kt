/*
 * Preview content for a header-over-tabs modal in three title variants: a short title, no title
 * and a very long title. Each variant stacks galdeDorHeader above galdeDorTabs in a Column and
 * feeds the same two-entry section list with the first tab selected. The close and select
 * callbacks do nothing, so the selected tab never changes. Only the divider lambda is public; the
 * modal lambdas are private to the object.
 */
package pelrefen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToSections
import theme.AppTheme

/**
 * Composable lambdas showing the tabbed sections modal with sample tabs.
 */
object TabbedGaldeDorComposables {
    /**
     * The call is qualified with the package so it reaches the top-level divider function rather
     * than this property of the same name.
     */
    val divider: @Composable () -> Unit = {
        pelrefen.divider()
    }

    private val titledModal: @Composable () -> Unit = {
        pelrefen.titledTabsModal()
    }

    private val untitledModal: @Composable () -> Unit = {
        pelrefen.untitledTabsModal()
    }

    private val longTitleModal: @Composable () -> Unit = {
        pelrefen.longTitleTabsModal()
    }
}

@Composable
private fun titledTabsModal() {
    Column {
        galdeDorHeader(
            title = "Title",
            iconRes = R.drawable.ic_close_icon,
            onClose = ::onTitledModalClose
        )
        // The selection is fixed at index 0 and the handler ignores its argument, so "Tab 1" stays
        // selected on every recomposition.
        pelrefen.galdeDorTabs(
            sections = pelrefen.sections(),
            selectedIndex = 0,
            onSelect = ::onTitledTabSelected
        )
    }
}

/**
 * The empty expression-bodied handlers make closing a no-op in these samples.
 */
private fun onTitledModalClose() = Unit

private fun onTitledTabSelected(index: Int) = Unit

@Composable
private fun untitledTabsModal() {
    Column {
        // A null title shows the header with only its close icon.
        galdeDorHeader(
            title = null,
            iconRes = R.drawable.ic_close_icon,
            onClose = ::onUntitledModalClose
        )
        pelrefen.galdeDorTabs(
            sections = pelrefen.sections(),
            selectedIndex = 0,
            onSelect = ::onUntitledTabSelected
        )
    }
}

private fun onUntitledModalClose() = Unit

private fun onUntitledTabSelected(index: Int) = Unit

@Composable
private fun longTitleTabsModal() {
    Column {
        // This title is long enough to test how the header lays out text that may not fit on one
        // line.
        galdeDorHeader(
            title = "This is an unusually large title for testing purposes",
            iconRes = R.drawable.ic_close_icon,
            onClose = ::onLongTitleModalClose
        )
        pelrefen.galdeDorTabs(
            sections = pelrefen.sections(),
            selectedIndex = 0,
            onSelect = ::onLongTitleTabSelected
        )
    }
}

private fun onLongTitleModalClose() = Unit

private fun onLongTitleTabSelected(index: Int) = Unit

@Composable
private fun divider() {
    // The divider is inset on both sides by the theme's horizontal spacing.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
        color = AppTheme.colors.border.divider
    )
}

/**
 * Both tabs share the same URL and flags and differ only in display name; the !! throws if
 * WebUrl.parse returns null.
 */
private fun sections(): List<GoToSections> = listOf(
    GoToSections(
        WebUrl.parse("https://www.shop.example/")!!,
        true,
        null,
        displayName = NonBlankString("Tab 1")
    ),
    GoToSections(
        WebUrl.parse("https://www.shop.example/")!!,
        true,
        null,
        displayName = NonBlankString("Tab 2")
    )
)
