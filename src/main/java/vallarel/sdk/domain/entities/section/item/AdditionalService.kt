/*
 * Sealed base for additional-service content section items such as AdditionalServiceItem and
 * AdditionalServicesFooter.
 */
package vallarel.sdk.domain.entities.section.item

import vallarel.sdk.domain.entities.common.ContentSectionItem

sealed class AdditionalService: ContentSectionItem
