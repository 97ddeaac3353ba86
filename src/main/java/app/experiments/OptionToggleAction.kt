package app.experiments

import vallarel.sdk.action.Action

/**
 * An option of a control was toggled; its action may be null.
 */
data class OptionToggleAction(val routeAction: Action?) : ExperimentsControlAction()
