/*
 * Subtype of TypeConstructorMarker that adds no members of its own.
 */
package types

interface SpecialTypeConstructor : TypeConstructorMarker
