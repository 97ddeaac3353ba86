package l40

import api.ShortVideoApi
import com.niobiumlabs.android.apps.vallarel.R
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import model.FlagReasonList
import model.FlagReasonMapper
import model.FlagReasonsError
import model.FlagReasonsLoaded
import model.FlagReasonsLoading
import vallarel.sdk.data.rest.request.FlagReasonRequest
import vallarel.sdk.data.rest.request.FlagShortVideoRequest

/**
 * Each action type maps to one handler; handlers that need a particular state return silently when
 * the current state differs.
 */
internal class VellaNixActionsHandler(private val shortVideoDataSource: ShortVideoApi) :
    ActionsHandler<VellaNixAction, VellaNixScreenState, VellaNixEvent>() {

    override fun ReducerRegistry<VellaNixAction, VellaNixScreenState, VellaNixEvent>.configure() {
        on<ShowOptionsAction> { action, _, emitter -> showOptionsModal(action, emitter) }
        on<OptionClickedAction> { action, state, emitter -> handleOptionClicked(action, state, emitter) }
        on<FlagReasonClickedAction> { action, state, emitter -> handleFlagReasonClicked(action, state, emitter) }
        on<SubmitFlagReasonAction> { _, state, emitter -> handleSubmitFlagReason(state, emitter) }
        on<DismissAction> { _, _, emitter -> dismissModal(emitter) }
        on<DeleteAction> { action, _, emitter -> handleDeletion(action, emitter) }
    }

    private suspend fun handleDeletion(
        action: VellaNixAction,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>,
    ){
        // Any action other than a delete is ignored, so this handler is a no-op if registered for
        // the wrong type.
        val id = (action as? DeleteAction)?.shortVideoId ?: return
        // The fetched video itself is unused; only success or failure decides which effect is
        // emitted.
        shortVideoDataSource.getShortVideo(id).map {
            emitter.emitSideEffect(AssortmentsEffect)
        }.onError {
            emitter.emitSideEffect(ShowApiErrorEffect(it))
        }
    }

    private suspend fun dismissModal(emitter: Emitter<VellaNixScreenState, VellaNixEvent>) {
        emitter.emitSideEffect(DismissModalEffect)
    }

    private suspend fun handleFlagReasonClicked(
        action: VellaNixAction,
        currentState: VellaNixScreenState,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>
    ) {
        val modalState = currentState as? VellaNixModalState ?: return
        val reason = (action as? FlagReasonClickedAction)?.reason ?: return

        // Picking a reason clears any earlier warning, so the message set when submitting without
        // a reason disappears once one is chosen.
        val newState = modalState.copy(
            messageRes = null,
            selectedReason = reason
        )
        emitter.emitScreenState(newState)
    }

    private suspend fun handleLoadFlagReasons(
        currentState: VellaNixScreenState,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>
    ) {
        val loadingState = currentState as? VellaNixLoadingState ?: return
        val id = loadingState.shortVideoId ?: return
        // On success the loading state is replaced by the modal state listing the fetched reasons
        // under the flag title, keeping the same video id.
        shortVideoDataSource.getVideoFlags().map { list ->
            val modalState = VellaNixModalState(
                flagReasons = FlagReasonList(list.map { FlagReasonMapper.toFlagReasonItem(it) }),
                shortVideoId = id,
                titleRes = R.string.short_video_options_modal_title_flag
            )
            emitter.emitScreenState(modalState)
        }.onError { apiException ->
            emitter.emitSideEffect(ShowApiErrorEffect(apiException))
        }
    }

    private suspend fun showOptionsModal(
        action: VellaNixAction,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>
    ) {
        val showAction = (action as? ShowOptionsAction) ?: return

        // Opening always starts from the loading state; it holds the option list and video id that
        // a later option click relies on.
        emitter.emitScreenState(
            VellaNixLoadingState(
                options = FlagReasonMapper.toFlagReasonList(
                    showAction.optionsContext,
                    showAction.optionsConfig
                ),
                shortVideoId = showAction.shortVideoId,
                titleRes = R.string.short_video_options_modal_title,
            )
        )
    }

    private suspend fun handleOptionClicked(
        action: VellaNixAction,
        currentState: VellaNixScreenState,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>
    ) {
        val optionAction = (action as? OptionClickedAction) ?: return

        when (val option = optionAction.option) {
            is FlagReasonsLoading -> emitter.emitSideEffect(OpenFlagReasonsEffect)
            is FlagReasonsError -> handleLoadFlagReasons(currentState, emitter)
            is FlagReasonsLoaded -> {
                emitter.emitSideEffect(ShowErrorEffect(option.message))
                // only this option closes the modal afterwards
                emitter.emitSideEffect(DismissModalEffect)
            }
        }
    }

    private suspend fun handleSubmitFlagReason(
        currentState: VellaNixScreenState,
        emitter: Emitter<VellaNixScreenState, VellaNixEvent>
    ) {
        // Submitting is only meaningful from the modal state with a known video id; otherwise the
        // action is dropped.
        val modalState = currentState as? VellaNixModalState ?: return
        val id = modalState.shortVideoId ?: return

        modalState.selectedReason?.let { reason ->
            shortVideoDataSource.flagShortVideo(id, FlagShortVideoRequest(FlagReasonRequest(reason.id)))
                .map {
                    // A successful flag shows a message only when the response carries details
                    // with a message; otherwise nothing is emitted.
                    it.details?.description?.let { message ->
                        emitter.emitSideEffect(ShowFlagMessageEffect(message))
                    }
                }.onError {
                    emitter.emitSideEffect(ShowApiErrorEffect(it))
                }
        } ?: emitter.emitScreenState(modalState.copy(messageRes = R.string.short_video_options_flag_warning))
    }
}
