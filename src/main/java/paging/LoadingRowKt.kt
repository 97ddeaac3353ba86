/*
 * Draws a full-width row holding one circular progress indicator, centred, padded with theme
 * spacing tokens and coloured with the brand primary token.
 */
package paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * Diameter of the spinner; Modifier.size applies it to both width and height.
 */
private val LoadingRowSize = 40.dp

@Composable
internal fun LoadingRow() {

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .padding(
                horizontal = ThemeTokens.spacing.horizontal,
                vertical = ThemeTokens.spacing.vertical
            ),
    ) {
        // No progress value is passed, so the indicator spins indefinitely; wrapContentWidth
        // centres it if the width it is given differs from 40dp.
        CircularProgressIndicator(
            modifier = Modifier.size(LoadingRowSize)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ThemeTokens.colors.brand.primary.primary,
        )
    }
}
