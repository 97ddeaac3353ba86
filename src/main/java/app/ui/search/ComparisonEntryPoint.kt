/*
 * Draws the bar that leads into product comparison: a filled primary button showing the number of
 * compared items and a text button to remove them. It keeps no state and hands both clicks
 * straight to the caller's lambdas.
 */
package app.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonText
import theme.ThemeTokens

/**
 * The listing's comparison bar: "Compare (n)" runs [onFirstActionClick] (open the comparison),
 * "Remove" runs [onSecondActionClick] (clear it).
 */
@Composable
fun comparisonEntryPoint(
    itemCount: Int,
    onFirstActionClick: () -> Unit,
    onSecondActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // itemCount is the format argument of the compare_title string. weight(1f) gives this
        // button all the width the remove button leaves.
        ButtonFilledPrimary(stringResource(R.string.compare_title, itemCount), onFirstActionClick, Modifier.weight(1f))
        // The remove button takes only its natural width at the row's end.
        ButtonText(stringResource(R.string.compare_remove), onSecondActionClick)
    }
}
