/*
 * Action carrying the tapped slot item; the handler marks exactly that slot as selected, matching
 * by id.
 */
package valmetia.mvi

import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotItem

internal class UserSelectedDeliverySlot(val slot: DeliverySlotItem) : ValmeTiaAction
