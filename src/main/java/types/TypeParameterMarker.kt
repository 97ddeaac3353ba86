/*
 * Marker for type parameters, read by getUpperBounds, getVarianceOf and hasParameter.
 */
package types

interface TypeParameterMarker
