/*
 * Sealed base type for the comparison actions routed by the handler.
 */
package app.compare.mvi

public sealed interface SkuComparisonAction
