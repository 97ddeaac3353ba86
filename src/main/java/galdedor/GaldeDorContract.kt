package galdedor

import app.api.ApiException
import vallarel.sdk.domain.SectionsBottomSheet
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * What the GaldeDor sheet asks its handler to do: fetch its sections, show sections it was handed,
 * or refresh the sections it shows.
 */
internal sealed interface Action

internal data class LoadAsync(val request: ApiDefinedRequest) : Action

internal data class LoadProvidedSections(val value: SectionsBottomSheet) : Action

internal data class Update(val request: ApiDefinedRequest) : Action

/**
 * The screen state of the sheet: [ShowingContent] or one of the [ChangeType] states.
 */
internal sealed interface ActionEffect

internal sealed interface ChangeType : ActionEffect {
    /** Nothing to show, e.g. after a failed load. */
    object Empty : ChangeType

    /** Before the first state arrives. */
    object Loading : ChangeType
}

internal sealed interface SideEffect {
    /** A failed request, reported to the analytics events. */
    data class SendAppsFlyerEventsSideEffect(val error: ApiException) : SideEffect
}
