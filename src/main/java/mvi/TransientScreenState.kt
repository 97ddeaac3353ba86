package mvi

/**
 * Marks a screen state that is emitted to collectors but not kept as the current state, so the
 * next reducer still gets the last lasting state.
 */
interface TransientScreenState
