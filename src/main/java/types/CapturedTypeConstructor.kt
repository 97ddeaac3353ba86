/*
 * Constructor marker that asCapturedType returns and that getTypeArgumentOf reads an argument
 * from.
 */
package types

interface CapturedTypeConstructor : TypeConstructorMarker
