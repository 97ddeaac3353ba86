/*
 * Marker for one type argument; TypeList holds these, and getVariance and isStarProjection inspect
 * them.
 */
package types

interface TypeArgumentMarker
