package britelix

import app.api.ApiException

/** The request failed with [error]. */
class ActionFailed(val error: ApiException) : DeferredActionEvent

/** The screen's name for the same event. */
typealias ErrorEvent = ActionFailed
