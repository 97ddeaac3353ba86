/*
 * Converts a REST action wall into the domain one; a null message or action title becomes empty
 * text, and a missing action stays null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.router.WallAction

internal fun ActionWall.toActionWall() =
    vallarel.sdk.domain.entities.user.ActionWall(
        message = message.orEmpty(),
        action = WallAction(
            text = action?.title.orEmpty(),
            action = action?.toAction()
        )
    )
