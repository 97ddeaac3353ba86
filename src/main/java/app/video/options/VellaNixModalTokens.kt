package app.video.options

import androidx.compose.ui.graphics.Color
import theme.ColorGroup
import theme.ColorShades
import theme.TokenColors

/** Colour tokens the options sheet reads that the theme has under other names. */
internal val TokenColors.BrandColors.accent: Color get() = primary.primary

internal val TokenColors.BrandColors.outline: ColorShades get() = primary

internal val TokenColors.divider: ColorShades get() = lines.separator

/** Warning text under the report reasons (red). */
internal val ColorGroup.critical: ColorShades
    get() = ColorShades(Color(0xFFD32F2F), Color(0xFFB71C1C), Color(0xFFEF9A9A))
