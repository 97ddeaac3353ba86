/*
 * Checks that toContentSection chooses the section mapper by type, ignoring case. It gives null
 * for an unknown type or for a group title without its title.
 */
package vallarel.sdk.data.rest.model.sections

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vallarel.sdk.domain.entities.section.ContentSectionGroupTitle

class RestContentSectionTest {

    private fun section(json: String) = LoganSquare.parse(json, RestContentSection::class.java).toContentSection()

    @Test
    fun typeSelectsTheSectionMapperWhateverItsCase() {
        // The mixed-case Group_Title still maps to ContentSectionGroupTitle.
        val section = section("""{"id": "g1", "type": "Group_Title", "title": {"text": "Deals"}}""")
            as ContentSectionGroupTitle

        assertEquals("g1", section.id)
        assertEquals("Deals", section.title.text.value)
    }

    @Test
    fun unknownTypeOrMissingRequiredFieldGivesNoSection() {
        assertNull(section("""{"id": "g1", "type": "no_such_section", "title": {"text": "Deals"}}"""))
        // A known type missing its required title still gives null.
        assertNull(section("""{"id": "g1", "type": "group_title"}"""))
    }
}
