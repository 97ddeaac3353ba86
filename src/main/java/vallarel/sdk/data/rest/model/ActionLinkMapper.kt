/*
 * Maps a link string to ActionLinkType: only SINGLE_ACTION_LINK gives SINGLE_ACTION, and anything
 * else, null included, gives null.
 */
package vallarel.sdk.data.rest.model

import links.ActionLinkType

fun String?.toActionLinkType(): ActionLinkType? = this.matchSingleActionLink()

private fun String?.matchSingleActionLink() = if (this == SINGLE_ACTION_LINK) ActionLinkType.SINGLE_ACTION else null

private const val SINGLE_ACTION_LINK = "single_action_link"
