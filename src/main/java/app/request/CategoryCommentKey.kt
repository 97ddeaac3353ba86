/*
 * Holds a category id and a comment id together in one object.
 */
package app.request

class CategoryCommentKey (val categoryId: Long, val commentId: Long)
