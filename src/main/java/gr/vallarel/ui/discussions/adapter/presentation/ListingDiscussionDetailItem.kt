/*
 * Sealed parent of AddCommentItem, QuestionItem and NumberOfRepliesItem.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class ListingDiscussionDetailItem : RootObject
