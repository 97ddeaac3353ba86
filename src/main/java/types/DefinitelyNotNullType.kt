/*
 * SimpleType marker that asFlexibleType returns and makeDefinitelyNotNull consumes.
 */
package types

interface DefinitelyNotNullType : SimpleType
