package britelix

/** The outcome of a deferred action's request: the action to run, or the error. */
sealed interface DeferredActionEvent

/** The handler's name for the same events. */
typealias DismissModalEffect = DeferredActionEvent
