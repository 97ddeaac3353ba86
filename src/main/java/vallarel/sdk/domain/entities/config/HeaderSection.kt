/*
 * Base for header section kinds, where each subclass passes its own HeaderSectionType tag.
 */
package vallarel.sdk.domain.entities.config

import headers.HeaderSectionType

import vallarel.sdk.domain.entities.RootObject

abstract class HeaderSection(private val type: HeaderSectionType) : RootObject
