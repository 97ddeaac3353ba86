package britelix

import vallarel.sdk.action.Action

/** The request answered with the [action] to run next. */
class ActionLoaded(val action: Action) : DeferredActionEvent

/** The screen's name for the same event. */
typealias NavigationEvent = ActionLoaded
