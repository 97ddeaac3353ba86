package mvi

/**
 * An [ActionsHandlerViewModel] whose handler is built as a [Reducer]; the type arguments come
 * state first, as its subclasses write them.
 */
public abstract class MviViewModel<
        ScreenState : Any,
        Action : Any,
        SideEffect : Any,
        > : ActionsHandlerViewModel<Action, ScreenState, SideEffect>() {

    protected abstract fun createReducer(): Reducer<ScreenState, Action, SideEffect>

    final override fun createActionsHandler(): ActionsHandler<Action, ScreenState, SideEffect> =
        createReducer()
}
