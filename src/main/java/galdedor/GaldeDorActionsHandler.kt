/*
 * Turns three screen actions into screen states and side effects. Provided sections are shown
 * directly. Fetched sections show content on success, or report the error and show an empty state
 * on failure. A refresh runs only from ShowingContent: it marks that state as updating, then shows
 * fresh content or reports the error and restores the old content.
 */
package galdedor

import api.RequestApi2 as StructuredSectionsDataSource
import app.api.ApiException
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import app.sections.StructuredSections

internal class GaldeDorActionsHandler(
    private val structuredSectionsDataSource: StructuredSectionsDataSource,
) : ActionsHandler<Action, ActionEffect, SideEffect>() {

    override fun ReducerRegistry<Action, ActionEffect, SideEffect>.configure() {
        // Each handler receives the action, the current state and the emitter; only Update reads
        // the state.
        on<LoadAsync> { fetchStructuredSections, _, emitter ->
            loadAsync(fetchStructuredSections, emitter)
        }
        on<LoadProvidedSections> { sheet, _, emitter ->
            loadProvidedSections(sheet, emitter)
        }
        on<Update> { refreshSections, state, emitter ->
            update(refreshSections, state, emitter)
        }
    }

    private suspend fun loadProvidedSections(
        sheet: LoadProvidedSections,
        emitter: Emitter<ActionEffect, SideEffect>,
    ) {
        // The provided value is the receiver, so no request is made, and isUpdating keeps its
        // default of false.
        sheet.value.apply {
            emitter.emitScreenState(
                ShowingContent(
                    sections = sections,
                    bottomSections = bottomSections,
                    title = title,
                )
            )
        }
    }

    private suspend fun loadAsync(
        fetchStructuredSections: LoadAsync,
        emitter: Emitter<ActionEffect, SideEffect>,
    ) {
        when (val sectionsResponse = structuredSectionsDataSource.executeRequest(fetchStructuredSections.request)) {
            is Success -> {
                emitResult(emitter, sectionsResponse.value)
            }

            is Failure -> emitErrorAndShowEmptyState(emitter, sectionsResponse.error)
        }
    }

    private suspend fun update(
        refreshSections: Update,
        state: ActionEffect,
        emitter: Emitter<ActionEffect, SideEffect>
    ) {

        (state as? ShowingContent)?.let {
            // Any state other than ShowingContent returns here, before a request is sent.
            emitter.emitScreenState(it.copy(isUpdating = true))
        } ?: return

        when (val sectionsResponse = structuredSectionsDataSource.executeRequest(refreshSections.request)) {

            is Success -> {
                // The new ShowingContent has isUpdating false by default; the return skips the
                // reset below.
                emitResult(emitter, sectionsResponse.value)
                return
            }

            is Failure -> {
                // Unlike a failed load, the screen keeps its content and does not switch to the
                // empty state.
                emitter.emitSideEffect(SideEffect.SendAppsFlyerEventsSideEffect(sectionsResponse.error))
            }
        }

        // Reset isUpdating state on failure
        state.let {
            // Re-emits the state captured before the request, clearing the flag set above.
            emitter.emitScreenState(it.copy(isUpdating = false))
        }
    }
}

/**
 * Reports the error before switching to the empty state; only loadAsync calls this.
 */
private suspend fun emitErrorAndShowEmptyState(
    emitter: Emitter<ActionEffect, SideEffect>,
    error: ApiException,
) {
    emitter.emitSideEffect(SideEffect.SendAppsFlyerEventsSideEffect(error))
    emitter.emitScreenState(ChangeType.Empty)
}

/**
 * Shared by loadAsync and update, so both build the content state the same way.
 */
private suspend fun emitResult(
    emitter: Emitter<ActionEffect, SideEffect>,
    result: StructuredSections,
) {
    emitter.emitScreenState(
        ShowingContent(
            sections = result.sections,
            bottomSections = result.bottomSections,
            title = result.title
        )
    )
}
