/*
 * Root type marker; SimpleType and FlexibleType both extend it, and most context queries accept
 * it.
 */
package types

interface KotlinTypeMarker
