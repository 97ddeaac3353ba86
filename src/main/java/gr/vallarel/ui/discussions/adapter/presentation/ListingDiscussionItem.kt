/*
 * Sealed parent of ListingDiscussionHeaderItem and ListingDiscussionQuestionItem.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class ListingDiscussionItem : RootObject
