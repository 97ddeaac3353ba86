/*
 * Content screen state. isUpdating is set to true while a refresh runs and back to false when the
 * refresh fails.
 */
package galdedor

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection

internal data class ShowingContent(
    val sections: List<ContentSection>,
    val bottomSections: List<ContentSection>? = null,
    val title: ProgressiveText? = null,
    val isUpdating: Boolean = false,
) : ActionEffect
