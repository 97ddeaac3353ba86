package app.color.scale

import androidx.compose.ui.graphics.luminance
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeDefaultsTest {

    /** Each theme draws dark text, icons and filters over its light surfaces, or light over dark ones, as isLight says. */
    @Test
    fun eachThemesContentContrastsWithItsSurfaces() {
        for (theme in listOf(ThemeDefaults.lightTheme(), ThemeDefaults.darkTheme())) {
            assertEquals(theme.isLight, theme.background.base0.luminance() > 0.5f)
            assertEquals(theme.isLight, theme.text.neutral.primary.luminance() < 0.5f)
            assertEquals(theme.isLight, theme.icon.neutral.primary.luminance() < 0.5f)
            assertEquals(theme.isLight, theme.filter.selected.luminance() < 0.5f)
        }
    }
}
