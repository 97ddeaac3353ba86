/*
 * Wraps Material 3's TopAppBar so that caller content fills the navigation-icon slot and the title
 * stays empty. The expanded height starts at 72 dp. Unless the configuration fixes it, the height
 * then follows the measured content plus its top and bottom padding. The container colour changes
 * to the collapsed background once the scroll behaviour moves the bar.
 */
package topappbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * This is the starting expanded height, used until the content is measured. It stays in place
 * permanently when fixedHeight is set.
 */
private val TopAppBarHeight = 72.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    configuration: UiTopAppBarConfiguration = UiTopAppBarConfiguration.defaults(),
    content: @Composable BoxScope.() -> Unit,
) {
    val state = scrollBehavior.state

    // Any non-zero heightOffset, even part of the way through a collapse, selects
    // collapsedBackgroundColor.
    val colors =
        TopAppBarDefaults.topAppBarColors(
            containerColor =
                if (state.heightOffset == 0f) {
                    configuration.backgroundColor
                } else {
                    configuration.collapsedBackgroundColor
                },
            scrolledContainerColor = Color.Transparent,
        )

    val density = LocalDensity.current
    // The height is held in remembered state, so a new measurement recomposes the bar with a new
    // expandedHeight.
    var height by remember { mutableStateOf(TopAppBarHeight) }

    TopAppBar(
        title = {},
        modifier = Modifier,
        navigationIcon = {
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = ThemeTokens.spacing.edge,
                            top = configuration.topPadding,
                            end = ThemeTokens.spacing.regular,
                            bottom = configuration.bottomPadding,
                        ).onSizeChanged { size ->
                            if (configuration.fixedHeight) return@onSizeChanged
                            // Let the bar grow to the measured content plus its vertical padding
                            val heightDp = with(density) { size.height.toDp() } + configuration.topPadding + configuration.bottomPadding
                            // Writing only when the value differs avoids needless state writes.
                            // For example, 40 dp of content with 16 dp top and bottom padding
                            // gives 72 dp, which equals the starting value, so nothing changes.
                            if (height != heightDp) {
                                height = heightDp
                            }
                        },
            ) {
                content(this)
            }
        },
        expandedHeight = height,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
