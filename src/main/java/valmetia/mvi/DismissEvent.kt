/*
 * Side effect that submit emits once the chosen delivery slot is saved successfully.
 */
package valmetia.mvi

internal object DismissEvent : ValmeTiaEffect
