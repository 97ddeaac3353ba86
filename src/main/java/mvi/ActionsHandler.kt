/*
 * Routes each dispatched action to the reducer registered for its exact class, passing the last
 * kept screen state and an emitter that publishes to two shared flows. Reducers are registered
 * once by configure during construction.
 */
package mvi

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

public abstract class ActionsHandler<
        ActionType : Any,
        ScreenState : Any,
        SideEffect : Any,
        > {


    /**
     * Last kept state. It stays null until a non-transient state is emitted or setScreenState is
     * called.
     */
    private var screenState: ScreenState? = null

    private val reducers = ReducerRegistry<ActionType, ScreenState, SideEffect>()

    public val screenStates: SharedFlow<ScreenState>
        get() = screenStateFlow

    public val sideEffects: SharedFlow<SideEffect>
        get() = sideEffectFlow

    protected abstract fun ReducerRegistry<ActionType, ScreenState, SideEffect>.configure()

    private val emitter = InternalEmitter()

    /**
     * These flows have no replay and no buffer. An emit suspends until every current collector
     * takes the value, and a value emitted with no collector is dropped.
     */
    private val sideEffectChannel = MutableSharedFlow<SideEffect>()
    private val screenStateChannel = MutableSharedFlow<ScreenState>()

    private val sideEffectFlow: SharedFlow<SideEffect> = sideEffectChannel
    private val screenStateFlow: SharedFlow<ScreenState> = screenStateChannel

    public suspend fun dispatch(
        action: ActionType,
    ) {
        // The lookup uses the action's exact runtime class, so a subclass of a registered type
        // finds no reducer and getReducer throws.
        reducers.getReducer(action.javaClass)(action, screenState, emitter)
    }

    protected fun setScreenState(screenState: ScreenState) {
        this.screenState = screenState
    }

    init {
        // This runs inside the base constructor, before subclass property initializers, so
        // registration code should not read subclass fields.
        reducers.configure()
    }

    private inner class InternalEmitter : Emitter<ScreenState, SideEffect> {
        override suspend infix fun emitSideEffect(effect: SideEffect) {
            sideEffectChannel.emit(effect)
        }

        override suspend infix fun emitScreenState(state: ScreenState) {
            screenStateChannel.emit(state)
            // Transient states are emitted but not kept as the current state.
            if (state !is TransientScreenState)
                screenState = state
        }
    }
}
