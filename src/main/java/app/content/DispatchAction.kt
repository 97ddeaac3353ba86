package app.content

import vallarel.sdk.action.Action

/** The screen runs [action] through its router. */
data class DispatchAction(val action: Action) : SectionsEffect
