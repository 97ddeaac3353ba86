/*
 * Three modes; getCaptureStatus reports one of them and withMode applies one to a simple type.
 */
package types

enum class CompatibilityMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
