/*
 * Builds the kit's shapes page as a full-screen themed column whose sections are separated by the
 * theme's section spacing. It places the ShapesScale list under a Scale heading, followed by a
 * Preview section.
 */
package designsystem.kit.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.kit.components.DSKitSection
import daltetia.KitScreen
import theme.DsTheme

@Composable
fun ShapesScreen(navigate: (KitScreen) -> Unit) {
	Column(
		modifier = Modifier
		.background(DsTheme.colors.background.primary)
		.fillMaxSize()
		.padding(DsTheme.spacing.screen),
		verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.section),
	) {
		// ShapesScale brings its own LazyColumn, so the scale rows scroll inside this section.
		DSKitSection(
                title = "Scale",
            ) {
                ShapesScale()
            }

            DSKitSection(
                title = "Preview",
            ) {}
	}
}
