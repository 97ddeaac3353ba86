/*
 * A marker type for screen states with no members; LoadFailureState is one implementation.
 */
package app.content

interface SectionsScreenState
