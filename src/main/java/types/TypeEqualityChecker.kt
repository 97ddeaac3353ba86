/*
 * Equality contract with a single method for simple types, which TypeSystemContext inherits.
 */
package types

interface TypeEqualityChecker {
    fun areEqualTypes(a: SimpleType, b: SimpleType): Boolean
}
