package ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import app.ui.item.BadgeOrProgressUiItem
import app.ui.item.HeaderButtonUiItem
import app.ui.topappbar.TopAppBarActionBadge
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import coreui.tools.parseHexColor
import app.counter.ThemedCounter
import theme.ThemeTokens
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun HeaderButtonComponent(
    uiItem: HeaderButtonUiItem,
    modifier: Modifier = Modifier
) {
    // With no action nothing is drawn at all, including the badge and the progress indicator.
    val actionUiItem = uiItem.action ?: return
    val isDarkMode = isSystemInDarkTheme()
    Box(
        modifier = modifier
    ) {
        // A missing or absent server color falls back to the theme header background.
        val backgroundColor = uiItem.background?.select(isDarkMode)?.value?.let { color ->
            parseHexColor(color)
        }
        TopAppBarActionBadge(
            action = actionUiItem,
            background = backgroundColor ?: ThemeTokens.colors
                .button().header().background()
        ) {
            val url = uiItem.image.getImage(isDarkMode).url
            val title = uiItem.title
            AsyncImage(
                model = url,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(0.864f),
                error = debugPlaceholder(R.drawable.default_list)
            )

            // Progress is drawn inside the action badge so the ring overlays the image. A counter
            // badge is drawn in the outer Box instead.
            uiItem.indicationUiItem.takeIf { it is BadgeOrProgressUiItem.ProgressUiItem }?.let {
                Indication(it)
            }
        }

        uiItem.indicationUiItem.takeIf { it is BadgeOrProgressUiItem.BadgeUiItem }?.let {
            Indication(it)
        }
    }
}

@Composable
private fun BoxScope.Indication(
    indicationUiItem: BadgeOrProgressUiItem,
    modifier: Modifier = Modifier
) {
    when (indicationUiItem) {
        is BadgeOrProgressUiItem.ProgressUiItem -> {
            CircularProgressIndicator(
                progress = { indicationUiItem.progress },
                modifier = modifier.fillMaxSize(),
                color = parseHexColor(indicationUiItem.color.select(isSystemInDarkTheme()).value),
                strokeWidth = ThemeTokens.shapes.stroke().width(),
            )
        }

        is BadgeOrProgressUiItem.BadgeUiItem -> {
            // Starts at zero, so the badge appears centered for the first frame until onPlaced
            // reports sizes.
            var offset by remember {
                mutableStateOf(IntOffset.Zero)
            }

            val density = LocalDensity.current
            val biasH = with(density) { ChipPadding.padding.toPx() }
            // At -45 degrees cos is about 0.707 and sin about -0.707, so x moves right and y moves
            // up.
            val angle = -PI / 4

            // Moves the badge diagonally towards the top-right of its parent.
            val modifierInternalized = modifier.onPlaced { coords ->
                coords.parentLayoutCoordinates?.run {
                    val parentSize = size

                    // For example, parent width 48px, badge 20px and bias 36px (12dp at density 3)
                    // give (48-20+36)/2 = 32, so x = (int)(32*0.707) = 22 and y = -22.
                    val offsetH = (parentSize.width - coords.size.width + biasH) / 2
                    val offsetV = (parentSize.height - coords.size.height + biasH) / 2

                    // toInt truncates toward zero, so the offset can be up to one pixel short.
                    offset = IntOffset(
                        x = (offsetH * cos(angle)).toInt(),
                        y = (offsetV * sin(angle)).toInt()
                    )
                }
            }.offset { offset }

            Box(
                modifier = modifierInternalized.align(Alignment.Center)
            ) {
                ThemedCounter(
                    counter = indicationUiItem.counter,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center)
                )
            }
        }
    }
}
