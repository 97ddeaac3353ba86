package mvi

/**
 * The [ActionsHandler] of an [MviViewModel], named with the state type first.
 */
public typealias Reducer<ScreenState, Action, SideEffect> = ActionsHandler<Action, ScreenState, SideEffect>
