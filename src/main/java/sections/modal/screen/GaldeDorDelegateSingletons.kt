/*
 * Exposes a stored composable lambda that draws a ContentSectionDivider by calling UiDivider,
 * which is imported here under the alias drawContentSectionDivider.
 */
package sections.modal.screen

import androidx.compose.runtime.Composable
import app.ui.divider.UiDivider as drawContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionDivider

object GaldeDorDelegateSingletons {

    val dividerComposable: @Composable (ContentSectionDivider) -> Unit = @Composable { section ->
        renderDivider(section)
    }

    @Composable
    fun renderDivider(section: ContentSectionDivider) {
        drawContentSectionDivider(section)
    }
}
