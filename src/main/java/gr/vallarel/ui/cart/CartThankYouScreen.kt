/*
 * Draws the order thank-you screen in Compose as a scaffold with a bottom bar and hosted content.
 * The bottom bar appears only for a default bottom-bar state. The content hosts the view-based
 * ThankYouFragment and passes it the order code under the "order_code" argument key. The scaffold
 * padding is cut down to its horizontal insets. Each time the hosted fragment is updated, its
 * thank-you container is looked up by id.
 */
package gr.vallarel.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.fragment.compose.AndroidFragment
import com.niobiumlabs.android.apps.vallarel.R
import app.bottomappbar.UiDefaultBottomAppBar
import coreui.tools.topAppBarHeightPx
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import theme.VallarelThemeTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UiCartThankYou(orderCode: String, state: BottomAppBarState?) {
    // This is read here in composition because scaffoldPadding is a plain function and cannot read
    // composition locals itself.
    val layoutDirection = LocalLayoutDirection.current

    UiScaffold(
        state = ScaffoldContentState.Content,
        bottomBar = { BottomBarContent(state) },
        contentPadding = { paddingValues ->
            scaffoldPadding(layoutDirection, paddingValues)
        },
        content = { ShowThankYou(orderCode) },
    )
}

@Composable
internal fun BottomBarContent(state: BottomAppBarState?) {
    // Only the default bottom bar is drawn here; before the bar's state comes there is none.
    (state as? DefaultBottomAppBarState)?.let { UiDefaultBottomAppBar(it) }
}

// Keeps only the horizontal scaffold insets; top and bottom are left at zero.
internal fun scaffoldPadding(layoutDirection: LayoutDirection, paddingValues: androidx.compose.foundation.layout.PaddingValues): androidx.compose.foundation.layout.PaddingValues {
    // For a left-to-right layout with insets start 16dp, top 56dp, end 8dp and bottom 80dp, the
    // result is start 16dp and end 8dp. In right-to-left, start and end are taken from the
    // mirrored sides.
    return androidx.compose.foundation.layout.PaddingValues(
        start = paddingValues.calculateStartPadding(layoutDirection),
        end = paddingValues.calculateEndPadding(layoutDirection),
    )
}

@Composable
internal fun ShowThankYou(orderCode: String) {
    // The fragment gets the order code bundled as its arguments, and onUpdate hands over the live
    // fragment instance.
    AndroidFragment<ThankYouFragment>(
        modifier = Modifier
            .fillMaxWidth()
            .background(VallarelThemeTokens.colors.background.surface.primary)
            .padding(top = VallarelThemeTokens.spacing.large),
        arguments = bundleOf("order_code" to orderCode),
        onUpdate = { fragment ->
            scrollToThankYouContainer(fragment)
        },
    )
}

internal fun scrollToThankYouContainer(fragment: ThankYouFragment) {
    // The fragment's view is null before its view is created or after it is destroyed, and the
    // container may be absent from the layout. Both lookups are guarded, and nothing happens in
    // either case.
    val v = fragment.view
    if (v != null) {
        val thankYouContainer =
            v.findViewById<NestedScrollView>(R.id.thank_you_container)

        if (thankYouContainer != null) {
            thankYouContainer.topAppBarHeightPx()
        }
    }
}
