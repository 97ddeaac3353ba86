/*
 * Singleton payload that DiscussionItemDiffCallback returns when a question's isEditable flag
 * changes.
 */
package app.listing.adapters

object EditedPayload: ReplyBase()
