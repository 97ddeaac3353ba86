/*
 * Edits a comment tree, in which each item's replies hold its children and parentId points up, and
 * wraps the outcome with a derived total count. Most operations change the items that a recursive
 * id search finds and hand back the same top-level list. Only top-level appends and replacements
 * build a new list. Adding a reply attaches it, then updates the ancestor counts, then recounts,
 * and the recount trusts the stored per-item counts.
 */
package app.comments.model

import social.comments.CommentUiItem

class CommentsTreeUpdater {

    /**
     * With a parent, this returns null when there is no list to attach into; otherwise it attaches
     * the reply, raises each ancestor's count by one and recounts. Without a parent, the comment
     * is appended to a copied top-level list.
     */
    fun addComment(
        newComment: CommentUiItem,
        parentComment: CommentUiItem?,
        existingComments: List<CommentUiItem>?
    ): CommentsUpdateResult? {
        return when {
            parentComment != null -> {
                if (existingComments.isNullOrEmpty()) return null

                // Flags the passed parent object, which need not be the instance found by id in
                // the list.
                parentComment.isCollapsed = true
                val updatedComments = attachReplies(
                    listOf(newComment),
                    parentComment.id,
                    existingComments
                )
                updateCommentsCount(newComment, updatedComments, shouldIncrease = true)
                return toResult(updatedComments)
            }
            else -> appendToResult(newComment, existingComments)
        }
    }

    /**
     * Reads the passed parent's flags but writes isCollapsed on the list item with its id. True
     * becomes false; false becomes true only when hasReplies is set, and otherwise null is
     * returned.
     */
    fun toggleReplies(
        parentComment: CommentUiItem,
        existingComments: List<CommentUiItem>
    ): CommentsUpdateResult? {
        return when {
            parentComment.isCollapsed -> updateCollapsed(
                parentComment = parentComment,
                expand = false,
                existingComments = existingComments
            )
            !parentComment.isCollapsed && parentComment.hasReplies -> updateCollapsed(
                parentComment = parentComment,
                expand = true,
                existingComments = existingComments
            )
            else -> null
        }
    }

    /**
     * Attaches [repliesList] to the existing comments
     * @param repliesList the list of replies to be attached to the parent comment
     * @param parentCommentId the parent comment id
     * @param existingComments the existing comments
     * @return the updated comments list
     * */
    fun attachReplies(
        repliesList: List<CommentUiItem>,
        parentCommentId: Long,
        existingComments: List<CommentUiItem>
    ): List<CommentUiItem> {
        // The first reply is flagged even if the parent lookup below fails and the list comes back
        // unchanged.
        repliesList.firstOrNull()?.isLoadingMore = true

        val parentComment = findComment(
            comments = existingComments,
            id = parentCommentId
        ) ?: return existingComments

        // Appends inside the tree in place, so callers get back the very list they passed.
        parentComment.replies?.addAll(repliesList)

        return existingComments
    }

    fun appendComment(
        commentUIItem: CommentUiItem,
        existingComments: List<CommentUiItem>?
    ): List<CommentUiItem> {
        // Null or empty input yields a one-element list; otherwise the input is copied and left
        // untouched.
        return if (!existingComments.isNullOrEmpty()) {
            existingComments.toMutableList().also { mutableComments ->
                mutableComments.add(commentUIItem)
            }
        } else {
            listOf(commentUIItem)
        }
    }

    /**
     * Counts the non-deleted top-level items, then adds every top-level item's stored count,
     * deleted items included; replies are not walked. For example, items with counts 2, null and
     * 1, where the last is deleted, give 2 + 3 = 5.
     */
    fun countComments(commentsList: List<CommentUiItem>): Int {
        return commentsList
            .filterNot { commentUiItem -> commentUiItem.deleted }.size +
            commentsList.sumOf { it.commentsCount ?: 0 }
    }

    /**
     * Recursively increases or decreases the replies count of every ancestor
     * of [commentUIItem]; a missing or negative count is treated as zero.
     */
    fun updateCommentsCount(
        commentUIItem: CommentUiItem,
        existingComments: List<CommentUiItem>,
        shouldIncrease: Boolean,
    ) {
        // Recursion ends at an item with no parentId or one whose parent is not in the tree. For
        // example, a reply two levels deep raises its parent from null to 1 and the root from 4 to
        // 5.
        val parentId = commentUIItem.parentId

        parentId?.let { id ->
            findComment(comments = existingComments, id = id)?.also { parentComment ->
                val currentCount = parentComment.commentsCount?.takeIf { it > 0 } ?: 0
                val updatedCount = when {
                    shouldIncrease -> currentCount + 1
                    !shouldIncrease && currentCount > 0 -> currentCount - 1
                    else -> currentCount
                }
                parentComment.commentsCount = updatedCount

                updateCommentsCount(parentComment, existingComments, shouldIncrease)
            }
        }
    }

    fun updateComment(newItem: CommentUiItem, existingComments: List<CommentUiItem>): CommentsUpdateResult {
        val updatedComments = replaceComment(existingComments, newItem)
        return toResult(updatedComments)
    }

    fun toResult(existingComments: List<CommentUiItem>): CommentsUpdateResult {
        return CommentsUpdateResult(
            comments = existingComments,
            totalCount = countComments(existingComments),
        )
    }

    private fun appendToResult(
        commentUIItem: CommentUiItem,
        existingComments: List<CommentUiItem>?
    ): CommentsUpdateResult {
        return toResult(appendComment(commentUIItem, existingComments))
    }

    /**
     * Scans the whole current level first, then searches depth-first, descending only into items
     * whose hasReplies is true; returns null when nothing matches.
     */
    private fun findComment(comments: List<CommentUiItem>, id: Long): CommentUiItem? {
        var result: CommentUiItem? = null

        result = comments.firstOrNull { it.id == id }
        if (result != null) return result

        comments.forEach {
            if (it.hasReplies) {
                result = findComment(it.replies, id)
                result.let {
                    if (it != null) return result
                }
            }
        }
        return result
    }

    private fun updateCollapsed(
        parentComment: CommentUiItem,
        expand: Boolean,
        existingComments: List<CommentUiItem>
    ): CommentsUpdateResult {
        // An id absent from the tree changes nothing, yet a result with a fresh count is still
        // returned.
        findComment(existingComments, parentComment.id)?.isCollapsed = expand
        return CommentsUpdateResult(
            comments = existingComments,
            totalCount = countComments(existingComments)
        )
    }

    /**
     * Replaces an existing comment (top-level or reply) with the updated version.
     */
    private fun replaceComment(
        existingComments: List<CommentUiItem>,
        newComment: CommentUiItem
    ): List<CommentUiItem> {
        // This is a shallow copy: a top-level swap changes only the copy, while a reply is swapped
        // inside its parent's shared replies list.
        val updatedComments = existingComments.toMutableList()

        if (newComment.parentId == null) {
            val index = existingComments.indexOfFirst { it.id == newComment.id }
            if (index != -1) {
                // The new item inherits the old one's collapse flag and replies, so replacing it
                // keeps its loaded children.
                newComment.isCollapsed = existingComments[index].isCollapsed
                newComment.replies = existingComments[index].replies
                updatedComments[index] = newComment
            }
            return updatedComments
        }

        val parentId = newComment.parentId!!
        val parentComment = findComment(existingComments, parentId)
        parentComment?.let {
            val replyIndex = it.replies.indexOfFirst { reply -> reply.id == newComment.id }
            if (replyIndex != -1) {
                newComment.isCollapsed = it.replies[replyIndex].isCollapsed
                newComment.replies = it.replies[replyIndex].replies
                it.replies[replyIndex] = newComment
            }
        }

        return updatedComments
    }
}
