/*
 * A singleton marker in the DiscussionAction hierarchy that carries no data.
 */
package app.listing.adapters

object ClearedState: DiscussionAction()
