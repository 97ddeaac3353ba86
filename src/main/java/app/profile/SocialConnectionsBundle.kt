/*
 * Pairs a list of social connections with extras that hold their optional pagination.
 */
package app.profile

import vallarel.sdk.domain.entities.user.SocialConnection

data class SocialConnectionsBundle(
    val connections: List<SocialConnection>,
    val extras: SocialConnectionsExtra,
)
