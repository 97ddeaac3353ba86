/*
 * Single-instance effect emitted after the clear request returns Success.
 */
package app.compare.mvi

internal object ComparisonCleared : SkuComparisonEffect
