/*
 * Action that the handler routes to submit, which saves the currently selected delivery slot.
 */
package valmetia.mvi

internal object SubmitAction : ValmeTiaAction
