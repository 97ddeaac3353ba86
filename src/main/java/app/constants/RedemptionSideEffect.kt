package app.constants

import vallarel.sdk.action.Action

/**
 * One-off results of the loyalty redemption that the screen reacts to once.
 */
internal sealed interface RedemptionSideEffect

/**
 * The redemption went through; [code] is reported to the caller before the modal closes.
 */
internal data class RedemptionSucceeded(val code: String) : RedemptionSideEffect

/**
 * The redemption failed; the error's message is shown in a snackbar.
 */
internal data class RedemptionFailed(val error: Throwable) : RedemptionSideEffect

/**
 * The response asks to go on to [action].
 */
internal data class NavigationRequested(val action: Action) : RedemptionSideEffect
