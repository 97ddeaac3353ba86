/*
 * Maps a REST user preference, requiring a non-blank title and id and keeping only the items that
 * map successfully.
 */
package vallarel.sdk.data.rest.model

import app.profile.SelectionMode

/**
 * A null items list yields an empty list, so the domain preference always has a list.
 */
fun UserPreference.toUserPreference(): vallarel.sdk.domain.entities.user.UserPreference? {
    return when {
        title.isNullOrBlank() -> null
        id.isNullOrBlank() -> null
        else -> vallarel.sdk.domain.entities.user.UserPreference(
            title = title!!,
            id = id!!,
            selectionType = toPreferenceType(selectionType.orEmpty()),
            items = items
                ?.mapNotNull { it.toUserPreferenceItem() }
                ?: emptyList()
        )
    }
}

/**
 * Only the exact value "single" is recognized, and every other value, null included, becomes
 * UNKNOWN.
 */
fun toPreferenceType(value: String?) =
    when (value) {
        "single" -> SelectionMode.SINGLE_SELECTION
        else -> SelectionMode.UNKNOWN
    }
