/*
 * Turns consent-screen actions into new screen states and side effects. ScreenOpened loads the
 * creator consent from UserApi and shows it or an ErrorState. ConsentSelected either submits at
 * once, opens the modal with inner consents, or opens a confirmation modal. Confirm submits the
 * selected code, and Cancel hides the modal. Submission calls the API only when the view type is
 * FULL. Handlers that need ShowingConsent ignore actions arriving in any other state.
 */
package consent.state

import api.UserApi
import app.api.ApiException
import consentmodel.toConsentModel
import dalsatro.ConsentSource
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success

internal class UserVideoUploadConsentActionsHandler(private val userDataSource: UserApi, private val viewType: ConsentSource): ActionsHandler<Action2, State, Effect>() {

    /**
     * Computed once from the constructor argument; it decides how the loaded consent is mapped and
     * whether Confirm reaches the network.
     */
    private val fullView = viewType == ConsentSource.FULL

    override fun ReducerRegistry<Action2, State, Effect>.configure() {
        on<ScreenOpened>(this@UserVideoUploadConsentActionsHandler::loadConsentData)
        on<ConsentSelected>(this@UserVideoUploadConsentActionsHandler::selectConsentItem)
        on<Confirm>(this@UserVideoUploadConsentActionsHandler::submitSelection)
        on<Cancel>(this@UserVideoUploadConsentActionsHandler::modalClosed)
    }

    private suspend fun loadConsentData(
        action: Action2,
        currentState: State,
        emitter: Emitter<State, Effect>
    ) {

        when (val result = userDataSource.fetchCreatorConsent()) {
            is Success -> {
                // The mapping depends on fullView here, whereas the refresh after a submission
                // always passes true.
                val consentItem = result.value.toConsentModel(fullView)
                emitter.emitScreenState(ShowingConsent(consentItem, modalVisible = false, saveEnabled = false, viewType = viewType))
            }
            is Failure -> emitter.emitScreenState(ErrorState(result.error.message.orEmpty()))
        }
    }

    private suspend fun modalClosed(action: Action2, currentState: State, emitter: Emitter<State, Effect>) {
        // A Cancel during loading or an error state does nothing.
        if(currentState !is ShowingConsent) return
        emitter.emitScreenState(currentState.copy(modalVisible = false))
    }

    private suspend fun selectConsentItem(
        action: Action2,
        currentState: State,
        emitter: Emitter<State, Effect>
    ) {
        // Both checks are needed: the state check allows copy, and the action check gives access
        // to selectedConsentItem.
        if(currentState !is ShowingConsent || action !is ConsentSelected) return

        val consentItem = action.selectedConsentItem
        val consentCode = consentItem.code
        // Checks run in priority order: an immediate submit wins over inner consents, which wins
        // over confirmation; an item with none of these flags emits nothing.
        if (consentItem.submitsImmediately) {
            val selectedState = currentState.copy(selectedCode = consentCode, modalVisible = false)
            emitter.emitScreenState(selectedState)

            // Passes selectedState rather than currentState so submitSelection reads the new
            // selectedCode instead of the previous one.
            submitSelection(action, selectedState, emitter)
            return
        }

        if (consentItem.hasInnerConsents) {
            // Clears any earlier selection while the inner consents are shown; saveEnabled keeps
            // its previous value.
            val showDetailsView = currentState.copy(
                selectedCode = "",
                innerConsent = action.selectedConsentItem.innerConsent,
                modalVisible = true
            )
            emitter.emitScreenState(showDetailsView)
            return
        }

        if (consentItem.requiresConfirmation) {
            val showModal =
                currentState.copy(selectedCode = consentCode, modalVisible = true, saveEnabled = true)
            emitter.emitScreenState(showModal)
        }
    }

    private suspend fun submitSelection(action: Action2, currentState: State, emitter: Emitter<State, Effect>) {
        if(currentState !is ShowingConsent) return

        val selectedConsentCode = currentState.selectedCode

        // Outside the full view the selection is only kept in the state, not submitted
        if (!fullView) {
            val loadingView = currentState.copy(selectedCode = selectedConsentCode, saveEnabled = false, viewType = viewType)
            emitter.emitScreenState(loadingView)
            return
        }

        when (val result = userDataSource.fetchCreatorConsentByCode(selectedConsentCode)) {
            is Success -> {
                val consentItem = result.value.toConsentModel(true)
                // After success the selection is reset and the modal closed, so the next choice
                // starts clean.
                val updatedConsent = ShowingConsent(consentItem, selectedCode = "", modalVisible = false, saveEnabled = false, viewType = viewType)
                emitter.emitScreenState(updatedConsent)

                // Compared case-insensitively. Only this code deletes the videos, and the
                // VideosSuccessfullyDeleted effect comes after the refreshed state.
                if (selectedConsentCode.lowercase() != CONSENT_DELETE_AND_BASIC_CODE) return

                emitter.emitSideEffect(VideosSuccessfullyDeleted)
            }
            is Failure -> emitter.emitScreenState(ErrorState(result.error.message.orEmpty()))
        }
    }

    companion object {
        /**
         * Compared against the lowercased selected code, so this value must stay lowercase;
         * "Basic_And_Delete_Videos" would still match.
         */
        private const val CONSENT_DELETE_AND_BASIC_CODE = "basic_and_delete_videos"
    }
}
