/*
 * Constructor marker from which getProjectedType yields a type parameter marker.
 */
package types

interface ProjectedTypeConstructor : TypeConstructorMarker
