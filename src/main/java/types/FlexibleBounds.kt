/*
 * FlexibleType subtype that getFlexibleBounds returns for a flexible type.
 */
package types

interface FlexibleBounds : FlexibleType
