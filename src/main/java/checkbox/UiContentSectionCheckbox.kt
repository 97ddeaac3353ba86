/*
 * Renders a ContentSectionCheckbox section. themedSectionContainer takes its container,
 * background, corner, padding and border settings from the section and hands its inner padding to
 * the content. The checkbox fills the width inside that padding. The section's own action and any
 * actions inside the checkbox text all go through the one onAction callback.
 */
package checkbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionCheckbox

@Composable
fun UiContentSectionCheckbox(
    section: ContentSectionCheckbox,
    onAction: (Action) -> Unit
) {
    themedSectionContainer(
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border,
        onClick = section.action?.let { action ->
            { onAction(action) }
        }
    ) { innerPaddingValues ->
        SectionContent(section, onAction, innerPaddingValues)
    }
}

@Composable
private fun SectionContent(
    checkbox: ContentSectionCheckbox,
    onAction: (Action) -> Unit,
    innerPaddingValues: PaddingValues
) {
    UiCheckbox(
        checkbox = checkbox.checkbox,
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerPaddingValues),
        onAction = onAction
    )
}
