package dradeno.mvi

import vallarel.sdk.action.Action

/** One-off results of the pill sheet's actions. */
sealed interface PillSideEffect

data object DismissEffect : PillSideEffect

/** Opens [action]; the sheet closes once the action starts a screen. */
data class LaunchAction(val action: Action) : PillSideEffect
