/*
 * Sealed RootObject base; its subtypes here are NewCommentData, NoData and ToggleUpvoteData.
 */
package gr.vallarel.ui.discussions.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class ListingDiscussionPostLoginData : RootObject
