/*
 * Shows a modal bottom sheet with a centered title, a thin divider and a scrollable explanation
 * body, all styled from AppThemeTokens. The caller owns the SheetState, shape and container color,
 * and receives dismiss requests through onDismiss. Once the sheet content is composed, the sheet's
 * own dialog window is set to a non-light status and navigation bar appearance.
 */
package explanation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.AppThemeTokens
import garnebex.UiGarneBex

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExplanationBottomSheet(sheetState: SheetState, shape: Shape, containerColor: Color, title: NonBlankString, explanation: ProgressiveText, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor
    ) {
        // The content view's parent is a DialogWindowProvider only when the sheet sits in its own
        // dialog window; otherwise the safe cast gives null and the bar styling is skipped.
        val view = LocalView.current
        (view.parent as? DialogWindowProvider)?.window?.also { window ->
            SideEffect {
                // SideEffect runs after every successful composition, so this setting is applied
                // again on each recomposition; the insets controller belongs to the dialog's
                // window, not the activity's.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
            }
        }

        // The scroll is on the column, so a long explanation scrolls inside the sheet; spacedBy
        // puts the same medium gap between title, divider and body.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = AppThemeTokens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.medium)
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppThemeTokens.spacing.large),
                text = title.value,
                color = AppThemeTokens.colors.text.neutral.strong,
                textAlign = TextAlign.Center,
                style = AppThemeTokens.typography.title.regular.medium
            )
            // The divider's height is fixed to the token thickness, and it is centered
            // horizontally in the column.
            HorizontalDivider(
                modifier = Modifier
                    .height(AppThemeTokens.sizes.divider.thickness)
                    .padding(horizontal = AppThemeTokens.spacing.medium)
                    .align(Alignment.CenterHorizontally),
                color = AppThemeTokens.colors.border.subtle
            )
            // The explanation is passed on as ProgressiveText, while the title is unwrapped to its
            // plain value.
            UiGarneBex(
                text = explanation,
                color = AppThemeTokens.colors.text.neutral.primary,
                style = AppThemeTokens.typography.label.bold.medium,
                modifier = Modifier.padding(horizontal = AppThemeTokens.spacing.medium)
            )
        }
    }
}
