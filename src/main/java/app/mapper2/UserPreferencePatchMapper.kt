/*
 * Maps a preference patch response to UserPreferencePatch. Empty id and code and applied false
 * fill in for a missing preference or missing fields.
 */
package app.mapper2

import vallarel.sdk.data.rest.response.ResponseUserPreferencePatch
import vallarel.sdk.domain.entities.user.UserPreferencePatch

fun ResponseUserPreferencePatch.toUserPreferencePatch(): UserPreferencePatch =
    UserPreferencePatch(
        id = preference?.id.orEmpty(),
        code = preference?.code.orEmpty(),
        applied = preference?.applied ?: false
    )
