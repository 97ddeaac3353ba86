/*
 * Maps a REST preference item, dropping it when its code or name is null or blank, and a missing
 * applied flag counts as false.
 */
package vallarel.sdk.data.rest.model

fun UserPreferenceItem.toUserPreferenceItem(): vallarel.sdk.domain.entities.user.UserPreferenceItem? {
    return when {
        code.isNullOrBlank() -> null
        name.isNullOrBlank() -> null
        else -> vallarel.sdk.domain.entities.user.UserPreferenceItem(
            code = code!!,
            name = name!!,
            isApplied = applied ?: false
        )
    }
}
