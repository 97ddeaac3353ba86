/*
 * CommentAction bundling commentable section and id, the current user, and a login flag.
 */
package app.comments.model

import vallarel.sdk.domain.entities.user.User

class OpenComments(
    val commentableSection: String,
    val commentableId: String,
    val currentUser: User,
    val isLoggedIn: Boolean
) : CommentAction()
