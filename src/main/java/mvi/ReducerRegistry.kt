package mvi

@Suppress("UNCHECKED_CAST")
public class ReducerRegistry<ActionType : Any, ScreenState : Any, SideEffect : Any> {
    private val reducersByAction = mutableMapOf<
            Class<out ActionType>,
            suspend (ActionType, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit
            >()

    /**
     * The cast is unchecked; it holds only if each entry was stored under the class its lambda
     * expects.
     */
    public fun <T : ActionType> getReducer(
        action: Class<out T>,
    ): suspend (T, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit {
        // Lookup is by the exact runtime class, so a subclass of a registered action type has no
        // reducer and fails here.
        return reducersByAction[action]
            ?.let { it as suspend (T, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit }
            ?: error("Could not find reducer for $action")
    }

    // Exposed so that reducers can be registered from inline helpers.
    @PublishedApi
    internal fun getReducers(): MutableMap<
            Class<out ActionType>,
            suspend (ActionType, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit
            > = reducersByAction

    /**
     * Registers [reducer] for actions of exactly type [T]. The state is the last kept one, which
     * is null until a first state is kept (see ActionsHandler.dispatch).
     */
    public inline fun <reified T : ActionType> on(
        noinline reducer: suspend (T, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ) {
        getReducers()[T::class.java] =
            reducer as suspend (ActionType, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit
    }
}
