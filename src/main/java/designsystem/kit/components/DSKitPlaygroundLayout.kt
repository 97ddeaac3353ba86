/*
 * Lays out a component playground with a preview slot and a list of controls, arranged according
 * to the current screen orientation. In landscape the preview and the controls sit side by side in
 * equal halves. Otherwise a single fixed-width scrolling column pins the preview at the top and
 * lists the controls beneath it.
 */
package designsystem.kit.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

@Composable
fun DSKitPlaygroundLayout(
    preview: @Composable () -> Unit,
    controls: LazyListScope.() -> Unit,
) {
    // Reading the configuration here makes this composable recompose and switch layouts when the
    // orientation changes.
    val configuration = LocalConfiguration.current

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Two-panel landscape layout
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeTokens.colors.background.primary)
                .padding(ThemeTokens.spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.regular)
        ) {
            // The equal 0.5 weights split the width left after padding and the spacing gap evenly
            // between the preview and the controls.
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                preview()
            }
            LazyColumn(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight(),
                contentPadding = PaddingValues(ThemeTokens.spacing.regular),
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.regular),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                controls()
            }
        }
    } else {
        // Portrait layout
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeTokens.colors.background.primary),
            contentAlignment = Alignment.TopCenter
        ) {
            // The fixed 320 dp width, centred by the parent's TopCenter alignment, stops the
            // column from stretching across wide portrait screens.
            LazyColumn(
                modifier = Modifier
                    .width(320.dp),
                contentPadding = PaddingValues(ThemeTokens.spacing.regular),
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.regular),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The sticky header keeps the preview visible while the controls scroll underneath
                // it.
                stickyHeader {
                    preview()
                }
                // This empty item adds a second regular spacing gap, so the first control sits two
                // gaps below the preview.
                item { }
                controls()
            }
        }
    }
}
