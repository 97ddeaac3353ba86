/*
 * Builds UserPreferenceInfo by dropping preferences that fail conversion, using an empty list when
 * preferences is null, and converting meta.actionWall only when it is present.
 */
package app.mapper2

import vallarel.sdk.data.rest.model.UserPreference
import vallarel.sdk.data.rest.model.toActionWall
import vallarel.sdk.data.rest.model.toUserPreference
import vallarel.sdk.data.rest.response.ResponseUserPreference
import vallarel.sdk.domain.entities.user.UserPreferenceInfo

fun ResponseUserPreference.toUserPreferenceInfo() = UserPreferenceInfo(
    preferences = preferences?.mapNotNull(UserPreference::toUserPreference) ?: emptyList(),
    actionWall = meta.actionWall?.toActionWall()
)
