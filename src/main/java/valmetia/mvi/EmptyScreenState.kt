/*
 * Screen state object implementing ValmeTiaScreenState that carries no data at all.
 */
package valmetia.mvi

internal object EmptyScreenState : ValmeTiaScreenState
