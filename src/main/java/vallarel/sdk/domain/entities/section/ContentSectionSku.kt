/*
 * Marks a content section that reports which SKU section type it is.
 */
package vallarel.sdk.domain.entities.section

import app.home.sections.ContentSectionType

public interface ContentSectionSku : ContentSection {
    public val skuSectionType: ContentSectionType
}
