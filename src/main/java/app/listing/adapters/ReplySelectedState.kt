/*
 * A DiscussionAction naming a reply by id; the reply adapter flashes that row.
 */
package app.listing.adapters

class ReplySelectedState(val replyId: Long) : DiscussionAction()
