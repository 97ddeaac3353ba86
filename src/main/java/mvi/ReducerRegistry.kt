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

    /** [on] under the other names that the handlers register their reducers by. */
    public inline fun <reified T : ActionType> register(
        noinline reducer: suspend (T, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ): Unit = on(reducer)

    public inline fun <reified T : ActionType> onAction(
        noinline reducer: suspend (T, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ): Unit = on(reducer)

    public inline fun <reified T : ActionType> reduceActionOnState(
        noinline reducer: suspend (T, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ): Unit = on(reducer)

    /** Registers [reducer] for actions of exactly the class [action]. */
    public fun <T : ActionType> doOnAction(
        action: Class<T>,
        reducer: suspend (T, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ) {
        reducersByAction[action] =
            reducer as suspend (ActionType, ScreenState?, Emitter<ScreenState, SideEffect>) -> Unit
    }

    /**
     * The same reducers by exact action class, for handlers that register them by class (`reducers[A::class.java] =`,
     * `reducers.put`). Like [on], a reducer is stored unchecked and gets the last kept state, null before the first.
     */
    @get:JvmName("reducersByClass")
    public val reducers: MutableMap<
            Class<out ActionType>,
            suspend (ActionType, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit
            >
        get() = reducersByAction as MutableMap<
                Class<out ActionType>,
                suspend (ActionType, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit
                >

    /** [reducers] under the name other handlers use. */
    public val handlers: MutableMap<
            Class<out ActionType>,
            suspend (ActionType, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit
            >
        get() = reducers

    /** Registers [reducer] for actions of exactly type [T], in the form `action<A>(::reducer)`. */
    public inline fun <reified T : ActionType> action(
        noinline reducer: suspend (ActionType, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ) {
        reducers[T::class.java] = reducer
    }

    /** Registers [reducer] for actions of exactly the class [action], in the form `reduce(A::class.java, ::reducer)`. */
    public fun reduce(
        action: Class<out ActionType>,
        reducer: suspend (ActionType, ScreenState, Emitter<ScreenState, SideEffect>) -> Unit,
    ) {
        reducers[action] = reducer
    }
}
