/*
 * Draws a circular heart toggle button whose icon, background and tap bounce come from a favorite
 * flag and a theme mode. TorraNoButton only passes the screen state's isFavorite and
 * favoriteButtonTheme into the private HeartButton. HeartButton gets its background color from
 * getButtonBackgroundColor and its icon from getHeartImageResource. A tap first runs the caller's
 * onClick and then starts the scale animation, which the finish listener returns to IDLE.
 */
package torrano

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.niobiumlabs.android.apps.vallarel.R
import favorite.sku.state.TorraNoScreenState
import theme.AppThemeTokens
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.padding

@Composable
fun TorraNoButton(
    modifier: Modifier = Modifier,
    state: TorraNoScreenState,
    onToggle: () -> Unit
) = HeartButton(
    modifier = modifier,
    isFavorite = state.isFavorite,
    theme = state.favoriteButtonTheme,
    onClick = onToggle
)

@Composable
private fun HeartButton(
    modifier: Modifier,
    isFavorite: Boolean,
    theme: ThemeMode,
    onClick: () -> Unit
) {
    // Scale phase of the tap bounce; it lives in remember, so it survives recomposition but resets
    // when the button leaves the composition.
    var scaleState by remember { mutableStateOf(ScaleState.IDLE) }
    // Tweens linearly over 100 ms toward the current phase's scale. The listener runs after every
    // leg: after the SCALE_UP leg it sets IDLE, which starts the return leg, and after the return
    // leg setting IDLE changes nothing, so no further animation starts.
    val animatedScale by animateFloatAsState(
        targetValue = scaleState.scale,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        finishedListener = {
            // Return to the resting size once the scale-up animation ends
            scaleState = ScaleState.IDLE
        },
        label = "Scale Animation"
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The click lambda is remembered per onClick instance, so a new onClick gets a fresh
        // lambda. The modifier clips before drawing the background, so the fill is circular, and
        // the padding falls inside that fill. The scale is applied last, so the whole padded
        // circle bounces.
        IconButton(
            onClick = remember(onClick) {
                {
                    // The caller's action runs before the bounce is triggered.
                    onClick()
                    scaleState = ScaleState.SCALE_UP
                }
            },
            modifier = Modifier
                    .clip(CircleShape)
                    .background(color = theme.getButtonBackgroundColor())
                    .padding(AppThemeTokens.dimensions.heartButton)
                .align(Alignment.Center)
                .scale(scale = animatedScale)
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = getHeartImageResource(isFavorite, theme)),
                contentDescription = ""
            )
        }
    }
}

/**
 * Light always gives white, and Themed reads the control background default from the app theme
 * tokens.
 */
@Composable
private fun ThemeMode.getButtonBackgroundColor(): Color = when (this) {
    ThemeMode.Light -> Color.White
    ThemeMode.Themed -> AppThemeTokens.colors.components.controlBackgroundColor.default
}

@Composable
private fun getHeartImageResource(isFavorite: Boolean, theme: ThemeMode): Int {
    // A favorite gets the active icon whatever the theme or system mode is.
    if (isFavorite) return R.drawable.ic_heart_active

    return when (theme) {
        ThemeMode.Light -> R.drawable.ic_heart_idle
        // Only Themed follows the system dark setting, for example Themed in dark mode gives
        // ic_heart_idle_dark, while Light in dark mode still gives ic_heart_idle.
        ThemeMode.Themed -> if (isSystemInDarkTheme()) R.drawable.ic_heart_idle_dark else R.drawable.ic_heart_idle
    }
}
