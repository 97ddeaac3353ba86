/*
 * Sealed base class shared by the delivery slot header and slot item models.
 */
package gr.vallarel.ui.common.bottomsheet.valmetia.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class ValmeTiaItem : RootObject
