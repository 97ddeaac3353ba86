/*
 * Maps a ResponseSections into StructuredSections. Both section lists are converted, with null and
 * unmappable entries dropped. The screen title becomes text only when it is not blank, and the
 * optional after-render action is converted as well.
 */
package remote.datasource

import app.domain.util.orNullIfBlank
import app.sections.StructuredSections
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.response.ResponseSections
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection

internal fun toSections(sections: ResponseSections): StructuredSections? {
    return sections.mapSections()
}

/**
 * A null list gives an empty list, so callers only need to check for emptiness.
 */
private fun List<RestContentSection?>?.toContentSections(): List<ContentSection> {
    return this?.mapNotNull {
        it?.toContentSection()
    } ?: emptyList()
}

private fun ResponseSections.mapSections(): StructuredSections? {
    val sections = this.sections.toContentSections()
    val bottomSections = this.bottomSections.toContentSections()
    // Both section lists must have content
    return if (sections.isNullOrEmpty() || bottomSections.isNullOrEmpty()) {
        null
    } else {
        StructuredSections(
            sections,
            bottomSections,
            this.screenTitle.toProgressiveText(),
            this.afterRenderAction?.toAction()
        )
    }
}

/**
 * Null or blank strings give null, and any other text is wrapped as JustText.
 */
private fun String?.toProgressiveText(): ProgressiveText? {
    return this.orNullIfBlank()?.let {
        JustText(it)
    }
}
