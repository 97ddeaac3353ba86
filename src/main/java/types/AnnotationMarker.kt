/*
 * Marker interface; TypeList implements it, and TypeSystemContext counts and indexes arguments
 * through it.
 */
package types

interface AnnotationMarker
