/*
 * Action that the handler routes to fetchAndRender, which loads delivery slots from the cart API.
 */
package valmetia.mvi

internal object FetchDeliverySlotsAction : ValmeTiaAction
