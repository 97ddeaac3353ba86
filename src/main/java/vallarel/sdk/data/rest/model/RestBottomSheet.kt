/*
 * Network model for a bottom sheet of content sections; it converts to the SectionsBottomSheet
 * domain type and compares by value across its three fields.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapList
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.SectionsBottomSheet
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.section.ContentSection

@JsonObject
class RestBottomSheet(
    @JsonField(name = ["sections"]) var sections: List<RestContentSection?>? = null,
    @JsonField(name = ["bottom_sections"]) var bottomSections: List<RestContentSection?>? = null,
    @JsonField(name = ["screen_title"]) var screenTitle: String? = null,
) {
    companion object {
        /**
         * Both helpers return null for a null element instead of calling toContentSection, so
         * mapList can be given lists containing nulls.
         */
        private fun toSectionContent(section: RestContentSection?): ContentSection? = section?.toContentSection()

        private fun toBottomSectionContent(section: RestContentSection?): ContentSection? = section?.toContentSection()
    }

    /**
     * Returns null when sections is absent or maps to an empty list. A missing bottomSections
     * becomes an empty list, and the title is set only when orNullIfBlank keeps screenTitle.
     */
    fun toSectionsBottomSheet(): SectionsBottomSheet? {
        val sections = sections?.mapList { toSectionContent(it) } ?: return null

        if (sections.isEmpty()) return null

        return SectionsBottomSheet(
            sections = sections,
            bottomSections = bottomSections?.mapList { toBottomSectionContent(it) } ?: emptyList(),
            title = screenTitle.orNullIfBlank()?.let { JustText(text = it) },
        )
    }

    /**
     * Lists are compared through their elements' equals. hashCode combines the same three fields
     * in the same order, so equal sheets hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestBottomSheet) return false

        if (sections != other.sections) return false
        if (bottomSections != other.bottomSections) return false
        if (screenTitle != other.screenTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sections?.hashCode() ?: 0
        result = 31 * result + (bottomSections?.hashCode() ?: 0)
        result = 31 * result + (screenTitle?.hashCode() ?: 0)
        return result
    }

    /**
     * screenTitle is printed under the label title.
     */
    override fun toString(): String {
        return "RestBottomSheet(sections=$sections, bottomSections=$bottomSections, title=$screenTitle)"
    }
}
