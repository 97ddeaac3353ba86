/*
 * Marker for non-flexible types; CapturedType and DefinitelyNotNullType refine it, and
 * areEqualTypes compares two of them.
 */
package types

interface SimpleType : KotlinTypeMarker
