/*
 * Root marker for type constructors, extended by the captured, projected and special constructor
 * markers.
 */
package types

interface TypeConstructorMarker
