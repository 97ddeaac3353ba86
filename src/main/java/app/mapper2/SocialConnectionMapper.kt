/*
 * Converts social connection users into SocialConnection entries. Only users whose username and
 * uuid are both non-blank are kept before those values are wrapped in NonBlankString, and a null
 * users list gives an empty result.
 */
package app.mapper2

import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.response.ResponseSocialConnections
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.user.SocialConnection

fun ResponseSocialConnections.toSocialConnections(): List<SocialConnection> =
    users?.map { it.toUser() }
        ?.filter { !it.username.isNullOrBlank() && !it.uuid.isNullOrBlank() }
        ?.map {
            SocialConnection(
                userName = NonBlankString(it.username),
                avatar = it.avatar,
                uuid = NonBlankString(it.uuid),
                followAction = it.followAction,
            )
        }.orEmpty()
