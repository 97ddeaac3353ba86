/*
 * Marker for flexible types; lowerType and upperType extract its SimpleType bounds.
 */
package types

interface FlexibleType : KotlinTypeMarker
