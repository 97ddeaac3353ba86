/*
 * Shows a single circular back button by building a BottomBarItem that has the GoBack action and
 * the left-arrow drawable, leaving the item's other fields at their defaults.
 */
package bottomappbar

import androidx.compose.runtime.Composable
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import vallarel.sdk.router.GoBack

@Composable
fun UiBottomAppBarBackAction() {
    UiBottomAppBarAction(
        item = BottomBarItem(
            action = GoBack,
            icon = IconSpec.Res(R.drawable.bbi_arrow_left)
        )
    )
}
