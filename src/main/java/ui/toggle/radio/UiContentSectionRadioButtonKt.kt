/*
 * Renders a content section as a themed container, built from the section's container, colour,
 * corner, padding and border values, around a radio button. The container is clickable only when
 * the section has an action, and the radio button fills the width inside the container's padding
 * and gets the same onAction.
 */
package ui.toggle.radio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton
import coreui.container.themedSectionContainer

@Composable
fun UiContentSectionRadioButton(
    section: ContentSectionRadioButton,
    onAction: (Action) -> Unit
) {
    val container = section.container
    val backgroundColor = section.backgroundColor
    val cornerRadius = section.cornerRadius
    val padding = section.padding
    val border = section.border
    val radioButtonAction = section.action

    themedSectionContainer(
        container = container,
        backgroundColor = backgroundColor,
        cornerRadius = cornerRadius,
        padding = padding,
        border = border,
        onClick = radioButtonAction?.let {{
            onAction(radioButtonAction)
        }},
    ) { innerPaddingValues ->
        UiRadioButton(
            radioButton = section.radioButton,
            modifier = Modifier.fillMaxWidth().padding(innerPaddingValues),
            onAction = onAction
        )
    }

}
