/*
 * Combines a user profile with optional pagination into one value.
 */
package app.profile

import vallarel.sdk.domain.entities.paging.Pagination

data class UserProfileBundle(
    val profile: UserProfile,
    val pagination: Pagination?,
)
