/*
 * A marker type for effects with no members; it is the second type argument of the Emitter used
 * here.
 */
package app.content

interface SectionsEffect
