package models

/**
 * One item of a multi-type section as MultiTypeItemsSection draws it: badges, media or an
 * expandable text.
 */
interface ContentSectionItem
