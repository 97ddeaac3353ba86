package valmetia.mvi

import app.api.ApiException
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.ValmeTiaItem

/**
 * What the delivery-slot picker asks its handler to do: fetch, re-render, select a slot, submit.
 */
internal sealed interface ValmeTiaAction

/**
 * The picker's screen state: nothing yet ([EmptyScreenState]), the loaded slots, or a failed request.
 */
internal sealed interface ValmeTiaScreenState

/** The slot groups as one list of headers and slots. */
internal data class ValmeTiaLoadedState(val items: List<ValmeTiaItem>) : ValmeTiaScreenState

/** A failed fetch or submit. */
internal data class ValmeTiaErrorState(val error: ApiException) : ValmeTiaScreenState

/**
 * One-off effects of the picker ([DismissEvent]).
 */
internal sealed interface ValmeTiaEffect
