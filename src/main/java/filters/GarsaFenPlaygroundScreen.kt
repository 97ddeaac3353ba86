/*
 * Shows one GarsaFenImage chip driven by three remembered values: title, subtitle and a
 * FilterChipState. Text fields edit the title and subtitle, and a drop-down lists every
 * FilterChipState entry. Each change recomposes the screen, and the appearance is recomputed from
 * the state, so the chip's colours and border follow the picked state at once.
 */
package filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
import designsystem.kit.components.TextField
import filterchip.GarsaFenImage

/**
 * The kit's rich filter chip playground: a sample rich filter chip whose title, subtitle and state
 * are picked below; the state picks its colours and border through [GarsaFenAppearance.fromState].
 */
@Composable
fun GarsaFenPlaygroundScreen() {
    // The title and subtitle start as sample text and are wrapped in AnnotatedString for the chip.
    var title by remember { mutableStateOf("Rich Filter Chip") }
    var subtitle by remember { mutableStateOf("Subtitle") }
    // The state starts at DEFAULT.
    var state by remember { mutableStateOf(FilterChipState.DEFAULT) }
    // This value is not remembered: fromState runs again on every recomposition, even when the
    // state is unchanged.
    val appearance = GarsaFenAppearance.fromState(state)
    DSKitPlaygroundLayout(
        preview = {
            Box(Modifier.fillMaxWidth().heightIn(min = 100.dp), contentAlignment = Alignment.Center) {
                // The image and enabled flag are fixed, so only the texts and the state-driven
                // colours and border change.
                GarsaFenImage(
                    onClick = {},
                    title = AnnotatedString(title),
                    titleColor = appearance.title,
                    subtitle = AnnotatedString(subtitle),
                    subtitleColor = appearance.subtitle,
                    image = "https://d.media.example/ds/manufacturers/1997/20241120162608_d91c67ee.jpeg",
                    border = appearance.border,
                    backgroundColor = appearance.background,
                    enabled = true,
                )
            }
        },
        controls = {
            item(key = "title") { TextField(title, { title = it }, "Title", Modifier.fillMaxWidth()) }
            item(key = "subtitle") { TextField(subtitle, { subtitle = it }, "Subtitle", Modifier.fillMaxWidth()) }
            item(key = "state") {
                // This line draws the label above the state drop-down.
                FilterChipPlaygroundSingletons.stateLabelLambda()
                // The entries are shown by their enum name, both in the closed field and in the
                // list.
                DropDown(
                    availableItems = FilterChipState.entries,
                    selectedItem = { Text(state.name) },
                    dropDownItem = { Text(it.name) },
                    onValueChange = { state = it },
                )
            }
        },
    )
}
