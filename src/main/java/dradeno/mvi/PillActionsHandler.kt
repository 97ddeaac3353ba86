package dradeno.mvi

import app.sections2.NavBoxType
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import promobanner2.toPromoBannerUiData

/**
 * The pill sheet's logic: the pill's items decide between the empty and the content state (a grid
 * for categories, a list otherwise); taps open their action and the close button dismisses.
 */
class PillActionsHandler : ActionsHandler<PillAction, PillScreenState, PillSideEffect>() {

    override fun ReducerRegistry<PillAction, PillScreenState, PillSideEffect>.configure() {
        on<Init> { action, _, emitter -> handleInit(action, emitter) }
        on<ItemClicked> { action, _, emitter -> emitter.emitSideEffect(LaunchAction(action.action)) }
        on<CloseClicked> { _, _, emitter -> emitter.emitSideEffect(DismissEffect) }
    }

    private suspend fun handleInit(action: Init, emitter: Emitter<PillScreenState, PillSideEffect>) {
        val pill = action.pillItem
        if (pill.items.isNullOrEmpty()) {
            emitter.emitScreenState(EmptyState)
            return
        }
        val contentType = if (pill.pillType == NavBoxType.CATEGORIES) ContentType.GRID else ContentType.LIST
        emitter.emitScreenState(ContentState(contentType, pill.promo?.toPromoBannerUiData()))
    }
}
