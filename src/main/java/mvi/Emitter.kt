/*
 * Reducers use this to publish screen states and side effects through suspending calls.
 */
package mvi

public interface Emitter<ScreenState : Any, SideEffect : Any> {
    public suspend infix fun emitSideEffect(effect: SideEffect)
    public suspend infix fun emitScreenState(state: ScreenState)
}
