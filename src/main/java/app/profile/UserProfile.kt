/*
 * Pairs a user with the list of content sections for their profile.
 */
package app.profile

import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.user.User

data class UserProfile(
    val user: User,
    val sections: List<ContentSection>,
)
