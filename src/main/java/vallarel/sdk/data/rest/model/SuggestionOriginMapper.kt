package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.search.SuggestionOrigin

/** Converts a raw [RestSuggestionOrigin] (REST DTO) with its [SuggestionOrigin] domain model representation. */
internal fun RestSuggestionOrigin?.toDomainSuggestionOrigin() = this?.let {
    SuggestionOrigin(
        baseObjectId = it.objectId,
        name = it.name
    )
} ?: SuggestionOrigin.empty
