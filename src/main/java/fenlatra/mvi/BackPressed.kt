/*
 * Payload-free singleton navigation event that stands for a back press.
 */
package fenlatra.mvi

data object BackPressed : NavigationEvent
