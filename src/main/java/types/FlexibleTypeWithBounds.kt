/*
 * FlexibleType subtype that getFlexibleBoundsOfType returns.
 */
package types

interface FlexibleTypeWithBounds : FlexibleType
