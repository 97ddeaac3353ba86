/*
 * Sealed base type for the payload that DiscussionDetailAdapter.updateItem passes on to
 * notifyItemChanged.
 */
package app.listing.adapters

sealed class DiscussionAction
