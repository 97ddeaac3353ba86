/*
 * Drives a short-video options modal: each action type is routed to a suspend handler that reads
 * the current state and emits either a new screen state or a one-off side effect. Init puts up a
 * ShortVideoOptionsLoadingState carrying the menu, title and video id, and menu clicks then load
 * flag reasons into a ShortVideoOptionsModalState, ask for delete confirmation, or copy the link
 * and dismiss. Reason selection and submission act only on the modal state. Deletion and flagging
 * go through ShortVideoApi, with failures emitted as Error events.
 */
package l40

import api.ShortVideoApi
import com.niobiumlabs.android.apps.vallarel.R
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import app.domain.util.onFailure
import app.domain.util.onSuccess
import model.FlagReasonMapper
import optionsmodel.FlagReasonList
import optionsmodel.FlagReasonsError
import optionsmodel.FlagReasonsLoaded
import optionsmodel.FlagReasonsLoading
import optionsstate.ShortVideoOptionsLoadingState
import optionsstate.ShortVideoOptionsModalState
import vallarel.sdk.data.rest.request.FlagReasonRequest
import vallarel.sdk.data.rest.request.FlagShortVideoRequest

internal class VellaNixActionsHandler(private val shortVideoDataSource: ShortVideoApi) :
    ActionsHandler<VellaNixAction, VellaNixState, VellaNixEvent>() {

    /**
     * The registry passes each handler the action, the current state and the emitter; the handlers
     * take the base action type and recover the subtype themselves.
     */
    override fun ReducerRegistry<VellaNixAction, VellaNixState, VellaNixEvent>.configure() {
        on<VellaNixAction.Init> { action, _, emitter -> showOptionsModal(action, emitter) }
        on<VellaNixAction.MenuOptionClick> { action, state, emitter -> handleOptionClicked(action, state, emitter) }
        on<VellaNixAction.FlagReasonSelected> { action, state, emitter -> handleFlagReasonClicked(action, state, emitter) }
        on<VellaNixAction.ShortVideoReportSubmit> { _, state, emitter -> handleSubmitFlagReason(state, emitter) }
        on<VellaNixAction.Close> { _, _, emitter -> dismissModal(emitter) }
        on<VellaNixAction.DeleteVideo> { action, _, emitter -> handleDeletion(action, emitter) }
    }

    private suspend fun handleDeletion(
        action: VellaNixAction,
        emitter: Emitter<VellaNixState, VellaNixEvent>,
    ){
        // A mismatched action makes the handler return without calling the API or emitting
        // anything.
        val id = (action as? VellaNixAction.DeleteVideo)?.videoId ?: return
        // The result itself is unused; only success or failure decides which effect is
        // emitted.
        shortVideoDataSource.deleteShortVideo(id).onSuccess {
            emitter.emitSideEffect(VellaNixEvent.VideoDeleted)
        }.onFailure {
            emitter.emitSideEffect(VellaNixEvent.Error(it))
        }
    }

    private suspend fun dismissModal(emitter: Emitter<VellaNixState, VellaNixEvent>) {
        emitter.emitSideEffect(VellaNixEvent.Dismiss)
    }

    private suspend fun handleFlagReasonClicked(
        action: VellaNixAction,
        currentState: VellaNixState,
        emitter: Emitter<VellaNixState, VellaNixEvent>
    ) {
        // Before flag reasons have loaded, the state is still the loading state, so a reason click
        // is ignored.
        val modalState = currentState as? ShortVideoOptionsModalState ?: return
        val reason = (action as? VellaNixAction.FlagReasonSelected)?.reason ?: return

        // Clearing messageRes removes the warning that a submit without a reason leaves on screen.
        val newState = modalState.copy(
            messageRes = null,
            selectedReason = reason
        )
        emitter.emitScreenState(newState)
    }

    private suspend fun handleLoadFlagReasons(
        currentState: VellaNixState,
        emitter: Emitter<VellaNixState, VellaNixEvent>
    ) {
        // Only the loading state from Init carries the menu context; with a null shortVideoId no
        // request is made and the screen stays as it is.
        val loadingState = currentState as? ShortVideoOptionsLoadingState ?: return
        val id = loadingState.shortVideoId ?: return
        // On success the screen switches from the loading state to the modal, with no reason
        // preselected and the flag title in place of the options title.
        shortVideoDataSource.getVideoFlags().onSuccess { list ->
            val modalState = ShortVideoOptionsModalState(
                reasons = FlagReasonList(list.map { FlagReasonMapper.toFlagReasonItem(it) }),
                messageRes = null,
                selectedReason = null,
                shortVideoId = id,
                titleRes = R.string.short_video_options_modal_title_flag
            )
            emitter.emitScreenState(modalState)
        }.onFailure { apiException ->
            emitter.emitSideEffect(VellaNixEvent.Error(apiException))
        }
    }

    private suspend fun showOptionsModal(
        action: VellaNixAction,
        emitter: Emitter<VellaNixState, VellaNixEvent>
    ) {
        // Whether the video is the user's own and its link decide which menu entries the mapper
        // builds.
        val showAction = (action as? VellaNixAction.Init) ?: return

        emitter.emitScreenState(
            ShortVideoOptionsLoadingState(
                menu = FlagReasonMapper.toOptionsMenu(showAction.isOnUserOwnVideo, showAction.videoLink),
                title = showAction.videoLink,
                shortVideoId = showAction.videoId,
                titleRes = R.string.short_video_options_modal_title,
            )
        )
    }

    private suspend fun handleOptionClicked(
        action: VellaNixAction,
        currentState: VellaNixState,
        emitter: Emitter<VellaNixState, VellaNixEvent>
    ) {
        val optionAction = (action as? VellaNixAction.MenuOptionClick) ?: return

        // Each option type leads to a different outcome, and only the FlagReasonsError branch
        // reads the current state.
        when (val option = optionAction.option) {
            is FlagReasonsLoading -> emitter.emitSideEffect(VellaNixEvent.ConfirmDelete)
            is FlagReasonsError -> handleLoadFlagReasons(currentState, emitter)
            is FlagReasonsLoaded -> {
                emitter.emitSideEffect(VellaNixEvent.CopyLink)
                // only this option closes the modal afterwards
                emitter.emitSideEffect(VellaNixEvent.Dismiss)
            }
        }
    }

    private suspend fun handleSubmitFlagReason(
        currentState: VellaNixState,
        emitter: Emitter<VellaNixState, VellaNixEvent>
    ) {
        val modalState = currentState as? ShortVideoOptionsModalState ?: return
        val id = modalState.shortVideoId ?: return

        // With selectedReason null the API is never called; instead the modal is re-emitted with
        // the warning text, which stays until a reason is picked.
        modalState.selectedReason?.let { reason ->
            shortVideoDataSource.flagShortVideo(id, FlagShortVideoRequest(FlagReasonRequest(reason.id)))
                .onSuccess {
                    // A successful flag is only reported when the response details carry a
                    // description; otherwise success emits nothing.
                    it.details?.description?.let { message ->
                        emitter.emitSideEffect(VellaNixEvent.Message(message))
                    }
                }.onFailure {
                    emitter.emitSideEffect(VellaNixEvent.Error(it))
                }
        } ?: emitter.emitScreenState(modalState.copy(messageRes = R.string.short_video_options_flag_warning))
    }
}
