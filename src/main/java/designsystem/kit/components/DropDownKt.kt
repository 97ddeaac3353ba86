/*
 * A generic dropdown: a themed field shows whatever the caller renders as the current selection,
 * with an arrow icon, and tapping it toggles a menu listing every available item. The component
 * keeps only the open/closed flag. It does not store a selected value, so the caller must update
 * what `selectedItem` draws from inside `onValueChange`. Picking a menu entry reports the item and
 * closes the menu.
 */
package designsystem.kit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

/**
 * Renders each element of `availableItems` through `dropDownItem`. An empty list opens an empty
 * menu, and duplicate elements each get their own entry. The optional `icon` is drawn above the
 * selection row inside the same clickable area.
 */
@Composable
fun <T> DropDown(
    availableItems: List<T>,
    selectedItem: @Composable () -> Unit,
    dropDownItem: @Composable (T) -> Unit,
    onValueChange: (T) -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null
) {
    // `rememberSaveable` keeps the open state across activity recreation, so an open menu reopens
    // after, for example, a rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }

    val themeColors = ThemeTokens.colors
    val colorsSurfaceDefault = themeColors.surface.default.base
    val colorsSurfaceElevated = themeColors.surface.default.elevated
    val colorIconSecondary = themeColors.icon.default.secondary
    val themeShapes = ThemeTokens.shapes
    val themeSpacing = ThemeTokens.spacing
    // The arrow turns -90° while closed and +90° while open, a half-turn flip between the two
    // states.
    val rotation = -90f

    Box(modifier = modifier) {
        // `clickable` sits after `background`, so the ripple is clipped to the small shape. It
        // toggles rather than only opens, so tapping the field again closes the menu.
        Column(
            modifier = Modifier
                .background(colorsSurfaceDefault, themeShapes.small)
                .clickable { expanded = !expanded }
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
                .padding(horizontal = themeSpacing.small, vertical = themeSpacing.extraSmall)
                .fillMaxWidth()
        ) {
            icon?.invoke()
            Row(modifier = Modifier.fillMaxWidth()) {
                selectedItem()
                Spacer(modifier = Modifier.weight(1f))
                // The arrow has a null content description, so screen readers skip it as
                // decoration.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(if (expanded) -rotation else rotation),
                    tint = colorIconSecondary
                )
            }
        }

        // Placed as a sibling of the field inside the `Box`, so the menu anchors to that `Box`.
        // Dismissing it, for example by tapping outside, only closes it and reports no value.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(colorsSurfaceElevated, themeShapes.small)
        ) {
            availableItems.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        onValueChange(item)
                        expanded = false
                    }
                ) {
                    dropDownItem(item)
                }
            }
        }
    }
}
