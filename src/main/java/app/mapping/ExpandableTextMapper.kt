/*
 * Maps a REST section item to ExpandableText, which needs a non-blank title and at least one
 * non-blank line after null and blank entries are dropped. The text starts expanded when the flag
 * is absent.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.item.ExpandableText

fun RestContentSectionItem.toExpandableText(): ExpandableText? =
    ExpandableText(
        title = attributes?.text?.text?.takeIf { it.isNotBlank() } ?: return null,
        lines = attributes?.texts?.mapNotNull { tag -> tag?.text.orNullIfBlank() }
            ?.takeIf(List<NonBlankString>::isNotEmpty)
            ?: return null,
        expanded = attributes?.expanded ?: true
    )
