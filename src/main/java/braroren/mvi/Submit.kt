package braroren.mvi

import vallarel.sdk.action.Command

/** The submit button's command was tapped: the filters of the last load are applied. */
class Submit(val command: Command) : BraroRenAction
