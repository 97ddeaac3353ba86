/*
 * Sealed content section type exposing an optional group identifier.
 */
package vallarel.sdk.domain.entities.section

sealed interface ContentSectionInGroup : ContentSection {
    val groupId: String?
}
