/*
 * Marker for captured types, a subtype of SimpleType that TypeSystemContext queries.
 */
package types

interface CapturedType : SimpleType
