/*
 * Wraps the optional pagination that accompanies the connections in SocialConnectionsBundle.
 */
package app.profile

import vallarel.sdk.domain.entities.paging.Pagination

data class SocialConnectionsExtra(
    val pagination: Pagination?,
)
