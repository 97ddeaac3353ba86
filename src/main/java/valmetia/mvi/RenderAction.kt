/*
 * Action that the handler routes to render, which re-emits the current screen state unchanged.
 */
package valmetia.mvi

internal object RenderAction : ValmeTiaAction
