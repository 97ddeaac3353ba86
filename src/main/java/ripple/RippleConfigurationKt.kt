package ripple

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * The ripple configuration that the chips and buttons provide through LocalRippleConfiguration:
 * a ripple drawn in the given colour with the default alpha.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun rippleConfiguration(color: Color): RippleConfiguration = RippleConfiguration(color = color)
