/*
 * Maps each screen action to a handler that reads the current state and emits new states or
 * one-off effects. Opening builds the content item with the user's avatar for the current theme.
 * Submitting checks the question, shows loading, calls the saved-search API, then reports a
 * failure or closes. Clearing removes a shown error.
 */
package lanvetia

import api.SavedSearchApi
import api.UserStore
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.LanveTiaRequest
import model.SkoopError
import model.createSkoopItem
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Result

class LanveTiaActionsHandler(
    private val dataSource: SavedSearchApi,
    private val userStoreDataSource: UserStore,
    private val isDarkThemeEnabled: () -> Boolean
) : ActionsHandler<LanveTiaAction, LanveTiaScreenState, LanveTiaEffect>() {

    override fun ReducerRegistry<LanveTiaAction, LanveTiaScreenState, LanveTiaEffect>.configure() {
        on<LanveTiaAction.ScreenOpened>(::render)
        on<LanveTiaAction.ErrorsCleared>(::handleErrorsCleared)
        on<LanveTiaAction.QuestionSubmitted>(::handleQuestionSubmitted)
    }

    private suspend fun render(
        action: LanveTiaAction,
        currentScreenState: LanveTiaScreenState,
        emitter: Emitter<LanveTiaScreenState, LanveTiaEffect>
    ) {
        // Handlers receive the general action type, so this check narrows it to reach its info;
        // other action types are ignored.
        if (action !is LanveTiaAction.ScreenOpened) return
        // A missing user, avatar or URL, or a blank URL, leaves image null, so the item is built
        // without one.
        val image = userStoreDataSource.user
            ?.avatar?.getImage(isDarkThemeEnabled())?.url
            ?.orNullIfBlank()

        emitter.emitScreenState(
            LanveTiaScreenState.ShowingContent(
                item = createSkoopItem(item = action.info, image = image?.value)
            )
        )
    }

    private suspend fun handleErrorsCleared(
        action: LanveTiaAction,
        currentScreenState: LanveTiaScreenState,
        emitter: Emitter<LanveTiaScreenState, LanveTiaEffect>
    ) {
        if (currentScreenState is LanveTiaScreenState.ShowingContent && currentScreenState.error != null) {
            // Rebuilding with only the item also resets loading to false; when no error is shown,
            // nothing is emitted.
            emitter.emitScreenState(LanveTiaScreenState.ShowingContent(item = currentScreenState.item))
        }
    }

    private suspend fun handleQuestionSubmitted(
        action: LanveTiaAction,
        currentScreenState: LanveTiaScreenState,
        emitter: Emitter<LanveTiaScreenState, LanveTiaEffect>
    ) {
        if (action !is LanveTiaAction.QuestionSubmitted) return
        // A question submitted before content is showing is dropped.
        if (currentScreenState !is LanveTiaScreenState.ShowingContent) return
        val item = currentScreenState.item
        // A blank question, such as three spaces, shows EmptyQuestion and sends no request.
        val question = action.question.orNullIfBlank() ?: run {
            emitter.emitScreenState(
                LanveTiaScreenState.ShowingContent(
                    item = item,
                    error = SkoopError.EmptyQuestion
                )
            )
            return
        }

        // Loading is emitted before the suspending call so the pending request is visible.
        emitter.emitScreenState(
            LanveTiaScreenState.ShowingContent(
                item = item,
                loading = true
            )
        )

        when (val response = dataSource.getSavedSearchLink(LanveTiaRequest(action.itemId.value, question.value))) {
            is Result.Failure -> {
                // The error state replaces loading, since loading defaults to false.
                emitter.emitScreenState(
                    LanveTiaScreenState.ShowingContent(
                        item = item,
                        error = SkoopError.Failed(response.error.message)
                    )
                )
            }
            is Result.Success -> {
                // No state is emitted on success, so loading stays true; the optional message
                // effect comes before the close effect.
                val message = response.value
                if (message != null) {
                    emitter.emitSideEffect(LanveTiaEffect.ShowSuccessMessage(message))
                }
                emitter.emitSideEffect(LanveTiaEffect.CloseAfterSubmit)
            }
        }
    }
}
