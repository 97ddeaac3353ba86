/*
 * Shows size-picker top actions as full-width rows in a vertically centered column. Each row shows
 * its title and, only when the entry carries an Action, a chevron and click handling that passes
 * that Action to onActionClicked. Rows without an Action are neither clickable nor marked with a
 * chevron. Thin dividers appear only between consecutive rows.
 */
package sizepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction
import theme.AppTheme
import garnebex.UiGarneBex

@Composable
fun SizesTopActions(
    topActions: List<SizePickerTopAction>,
    onActionClicked: (Action) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center
) {
    topActions.forEachIndexed { index, action ->
        val isEnabled = action.action != null
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled) { action.action?.let(onActionClicked) }
                .padding(vertical = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UiGarneBex(
                text = action.title,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.title.emphasis.regular,
                modifier = Modifier.weight(1f),
            )
            if (action.action != null) {
                // A null contentDescription marks the chevron as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(SizesTopActionsDefaults.iconSize),
                    tint = AppTheme.colors.icon.neutral.main
                )
            }
        }
        // For three actions, rows 0 and 1 get a divider below them and row 2 does not. An empty
        // list draws nothing.
        if (index != topActions.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppTheme.shapes.border.thin,
                color = AppTheme.colors.border.line.subtle,
            )
        }
    }
}
