package designsystem.kit.components2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

// Ripple in the given color with the same 0.75 alpha for every interaction state.
@OptIn(ExperimentalMaterialApi::class)
fun tagStyle(
    color: Color
): RippleConfiguration = RippleConfiguration(
    color,
    RippleAlpha(0.75f, 0.75f, 0.75f, 0.75f)
)
