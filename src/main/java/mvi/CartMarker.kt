package mvi

/**
 * Marks a screen state that stands for an empty cart control.
 */
interface CartMarker
